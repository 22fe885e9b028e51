/*
 * Binds an action to BluetoothAdvancedSettingActivity: td 0 returns a new
 * LocationPermissionRequester for the activity, and any other td finishes the activity and returns
 * Unit, which is how the td 1 back callback in BluetoothSettingsContent closes the screen.
 */
package app.bluetooth;

import io.belvinor.android.box.ui.bluetooth.BluetoothAdvancedSettingActivity;

import kotlin.jvm.functions.Function0;

import kotlin.Unit;

public final class ActivityAction implements Function0 {
   public final int td;
   public final BluetoothAdvancedSettingActivity activity;

   public ActivityAction(BluetoothAdvancedSettingActivity activity, int td) {
      this.td = td;
      this.activity = activity;
   }

   @Override
   public final Object invoke() {
      int kind = this.td;
      BluetoothAdvancedSettingActivity activity = this.activity;
      switch (kind) {
         case 0: {
            int stable = BluetoothAdvancedSettingActivity.$stable;
            return new LocationPermissionRequester(activity);
         }

         default:
            activity.finish();
            return Unit.INSTANCE;
      }
   }
}
