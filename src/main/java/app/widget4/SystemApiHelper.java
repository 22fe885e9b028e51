/*
 * Collects thin static wrappers around platform calls: notification channels, audio focus request
 * builders, a short vibration and requests to pin an app widget. It also keeps two pieces of
 * process-wide state, a prefetch flag and the storage root, in volatile fields written by
 * enablePrefetch and attachStorage and read by their getters. It can raise Glide's memory category
 * on the main thread. NotificationChannel, AudioFocusRequest, VibrationEffect and
 * requestPinAppWidget all need API 26 or later.
 */
package app.widget4;

import android.app.ActivityManager;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Context;
import android.media.AudioFocusRequest;
import android.media.AudioManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.VibrationEffect;
import app.bootstrap.ContextHolder;
import com.bumptech.glide.Glide;
import com.bumptech.glide.MemoryCategory;
import java.io.File;

public abstract class SystemApiHelper {
   public static NotificationChannel createIfUpdateChannel() {
      // Creating the channel object does not register it. The caller still has to pass it to
      // NotificationManager.createNotificationChannel.
      return new NotificationChannel("ifUpdate", "下载通知", NotificationManager.IMPORTANCE_LOW);
   }

   /**
    * The id is fixed, and only the user-visible name comes from the caller.
    */
   public static NotificationChannel createForegroundChannel(String name) {
      return new NotificationChannel("foreground-notification", name, NotificationManager.IMPORTANCE_MIN);
   }

   public static AudioFocusRequest.Builder createAudioFocusBuilder(int focusGain) {
      return new AudioFocusRequest.Builder(focusGain);
   }

   public static NotificationChannel createChannel(String id, CharSequence name) {
      return new NotificationChannel(id, name, 2);
   }

   /**
    * Copies the settings of an existing request into a new builder, so single fields can be
    * changed without restating the rest.
    */
   public static AudioFocusRequest.Builder audioFocusBuilderFrom(AudioFocusRequest request) {
      return new AudioFocusRequest.Builder(request);
   }

   public static VibrationEffect createVibration() {
      // Produces an 80 ms one-shot vibration at amplitude 5 on the 1 to 255 scale.
      return VibrationEffect.createOneShot(80L, 5);
   }

   public static void noop() {
   }

   public static void hideOnLockscreen(NotificationChannel channel) {
      channel.setLockscreenVisibility(-1);
   }

   /**
    * This and the next two overloads differ only in which of extras and callback they pass as null
    * to requestPinAppWidget.
    */
   public static void requestPinWidget(AppWidgetManager manager, ComponentName provider, PendingIntent callback) {
      manager.requestPinAppWidget(provider, null, callback);
   }

   public static void requestPinWidgetWithCallback(AppWidgetManager manager, ComponentName provider, Bundle extras, PendingIntent callback) {
      manager.requestPinAppWidget(provider, extras, callback);
   }

   public static void requestPinWidgetWithExtras(AppWidgetManager manager, ComponentName provider, Bundle extras) {
      manager.requestPinAppWidget(provider, extras, null);
   }

   public static void abandonAudioFocus(AudioManager manager, AudioFocusRequest request) {
      manager.abandonAudioFocusRequest(request);
   }

   /**
    * The ids are fixed, so once a channel is registered, creating it again with another name
    * updates the name rather than adding a channel.
    */
   public static NotificationChannel createRenleVelChannel(String name) {
      return new NotificationChannel("drift-bottle-notification", name, NotificationManager.IMPORTANCE_HIGH);
   }

   public static NotificationChannel createAlarmChannel(String name) {
      return new NotificationChannel("alarm-notification", name, NotificationManager.IMPORTANCE_HIGH);
   }

   /** Read by the loaders that may fetch ahead; set once on devices with enough memory. */
   private static volatile boolean prefetchEnabled;

   /** The directory the app keeps its media under, once attached. */
   private static volatile File storageRoot;

   /** The device's total memory in bytes (ActivityManager.MemoryInfo.totalMem). */
   public static long totalMemory(Context context) {
      ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
      ActivityManager.MemoryInfo info = new ActivityManager.MemoryInfo();
      manager.getMemoryInfo(info);
      return info.totalMem;
   }

   /**
    * Gives the image loader (Glide) a larger memory cache and bitmap pool (MemoryCategory.HIGH,
    * 1.5 times the sizes set in the app's Glide module). Glide only takes this on the main thread.
    */
   public static void enableHighMemoryMode() {
      Context context = ContextHolder.INSTANCE.getContext();
      // The context is read on the calling thread, and only the Glide call is posted, so this
      // method returns before the category actually changes.
      new Handler(Looper.getMainLooper()).post(() -> Glide.get(context).setMemoryCategory(MemoryCategory.HIGH));
   }

   public static void enablePrefetch() {
      // No code in this class ever clears the flag again.
      prefetchEnabled = true;
   }

   public static boolean isPrefetchEnabled() {
      return prefetchEnabled;
   }

   /** Keeps {@code root} as the app's storage root, creating it if missing. */
   public static void attachStorage(File root) {
      // The root is stored whatever mkdirs returns, including when the directory already existed.
      root.mkdirs();
      storageRoot = root;
   }

   public static File getStorageRoot() {
      // Returns null until attachStorage has been called.
      return storageRoot;
   }
}
