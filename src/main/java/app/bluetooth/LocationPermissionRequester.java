/*
 * Runs a callback once location access suited to the device's Android version is in place, and
 * shows the location-service dialog otherwise.
 */
package app.bluetooth;

import android.os.Build;

import androidx.fragment.app.FragmentActivity;

import app.data.store.PermissionDialogHelper;

import core.locator.PermissionRequester;

import kotlin.jvm.functions.Function0;

import io.belvinor.android.permission.IfPer;

public final class LocationPermissionRequester {
   public final FragmentActivity activity;

   public LocationPermissionRequester(FragmentActivity activity) {
      this.activity = activity;
   }

   public final void requestLocationPermission(Function0 onGranted) {
      int sdk = Build.VERSION.SDK_INT;
      // Up to API 28 no permission is checked and onGranted runs at once.
      if (sdk <= 28) {
         onGranted.invoke();
      } else {
         FragmentActivity activity = this.activity;
         // On API 29 and 30 only fine location is checked: held, onGranted runs immediately;
         // missing, the dialog gets a td 0 BluetoothPermissionRequest.
         if (sdk <= 30) {
            String tag = PermissionRequester.TAG;
            if (IfPer.check(activity, "android.permission.ACCESS_FINE_LOCATION")) {
               onGranted.invoke();
            } else {
               PermissionDialogHelper.showLocationServiceDialog(activity, new BluetoothPermissionRequest(this, onGranted, 0));
            }
         } else {
            // From API 31 onGranted is reached only through this td 1 request; the dialog's
            // LocationPermissionRequest uses td 0 when coarse is held but fine is not, and td 1
            // when coarse is missing.
            BluetoothPermissionRequest request = new BluetoothPermissionRequest(this, onGranted, 1);
            String tag = PermissionRequester.TAG;
            if (IfPer.check(activity, "android.permission.ACCESS_COARSE_LOCATION") && IfPer.check(activity, "android.permission.ACCESS_FINE_LOCATION")) {
               request.invoke();
            } else if (IfPer.check(activity, "android.permission.ACCESS_COARSE_LOCATION")) {
               PermissionDialogHelper.showLocationServiceDialog(activity, (Function0) new LocationPermissionRequest(this, request, 0));
            } else {
               PermissionDialogHelper.showLocationServiceDialog(activity, (Function0) new LocationPermissionRequest(this, request, 1));
            }
         }
      }
   }
}
