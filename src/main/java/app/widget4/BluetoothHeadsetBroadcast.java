/*
 * Sends one broadcast, limited to this app, announcing that a Bluetooth headset is connected. The
 * broadcast carries the headset's battery readings, volume and address, plus the media and window
 * settings for whatever shows the event. The constructor only captures the sixteen values, and
 * invoke packs them as Intent extras and sends them, so the caller decides when and on which
 * thread the broadcast goes out. The outcome comes back wrapped in a Result: Unit on success, or a
 * failure holding whatever was thrown.
 */
package app.widget4;

import android.content.Context;
import android.content.Intent;

import kotlin.ResultKt;
import kotlin.jvm.functions.Function0;
import app.lang.Result;
import kotlin.Unit;

public final class BluetoothHeadsetBroadcast implements Function0 {
   public final Context context;
   public final String videoPath;
   public final String title;
   public final int batteryLevel;
   public final int leftBatteryLevel;
   public final int rightBatteryLevel;
   public final int caseBatteryLevel;
   public final int volume;
   public final String address;
   public final String windowType;
   public final String imagePath;
   public final String audioPath;
   public final String gifWindowTheme;
   public final int dismissDelay;
   public final String source;
   public final boolean forPreview;

   /**
    * The parameter order differs from the field order: the six ints come first, then context and
    * the strings, then forPreview. Callers must match this order exactly, because several
    * neighbouring parameters share a type and a swap would still compile.
    */
   public BluetoothHeadsetBroadcast(int batteryLevel, int leftBatteryLevel, int rightBatteryLevel, int caseBatteryLevel, int volume, int dismissDelay, Context context, String videoPath, String title, String address, String windowType, String imagePath, String audioPath, String gifWindowTheme, String source, boolean forPreview) {
      super();
      this.context = context;
      this.videoPath = videoPath;
      this.title = title;
      this.batteryLevel = batteryLevel;
      this.leftBatteryLevel = leftBatteryLevel;
      this.rightBatteryLevel = rightBatteryLevel;
      this.caseBatteryLevel = caseBatteryLevel;
      this.volume = volume;
      this.address = address;
      this.windowType = windowType;
      this.imagePath = imagePath;
      this.audioPath = audioPath;
      this.gifWindowTheme = gifWindowTheme;
      this.dismissDelay = dismissDelay;
      this.source = source;
      this.forPreview = forPreview;
   }

   @Override
   public Object invoke() {
      // Every field is copied into a local before the Intent is built, and the copies do not
      // change what is sent.
      Context context = this.context;
      String videoPath = this.videoPath;
      String title = this.title;
      int batteryLevel = this.batteryLevel;
      int leftBatteryLevel = this.leftBatteryLevel;
      int rightBatteryLevel = this.rightBatteryLevel;
      int caseBatteryLevel = this.caseBatteryLevel;
      int volume = this.volume;
      String address = this.address;
      String windowType = this.windowType;
      String imagePath = this.imagePath;
      String audioPath = this.audioPath;
      String gifWindowTheme = this.gifWindowTheme;
      int dismissDelay = this.dismissDelay;
      String source = this.source;
      boolean forPreview = this.forPreview;
      Object outcome;
      // The extra "id" is always -1 and comes from no field. setPackage restricts delivery to
      // receivers in this app's own package. Anything thrown while building or sending the Intent
      // is caught below rather than thrown to the caller.
      try {
         // 32 = Intent.FLAG_INCLUDE_STOPPED_PACKAGES
         context.sendBroadcast((new Intent()).setAction("io.belvinor.android.box.ACTION_BLUETOOTH_HEADSET_CONNECTED").putExtra("video_path", videoPath).putExtra("title", title).putExtra("bl_hs_battery", batteryLevel).putExtra("bl_hs_battery_left", leftBatteryLevel).putExtra("bl_hs_battery_right", rightBatteryLevel).putExtra("bl_hs_battery_case", caseBatteryLevel).putExtra("bl_hs_volume", volume).putExtra("id", -1).putExtra("bl_hs_address", address).putExtra("bl_hs_window_type", windowType).putExtra("image_path", imagePath).putExtra("audio_path", audioPath).putExtra("bl_hs_gif_window_theme", gifWindowTheme).putExtra("bl_hs_dismiss_delay", dismissDelay).putExtra("bl_hs_source", source).putExtra("bl_hs_for_preview", forPreview).setPackage(context.getPackageName()).addFlags(32));
         outcome = Unit.INSTANCE;
      } catch (Throwable e) {
         // Any Throwable, including errors, becomes a failed Result instead of propagating.
         outcome = ResultKt.createFailure(e);
      }

      // Callers must unwrap the Result to learn whether the send failed, since invoke itself never
      // throws here.
      return new Result(outcome);
   }
}
