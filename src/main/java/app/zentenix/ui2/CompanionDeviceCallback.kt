/*
 * Companion-device pairing callback. When a device is found, it shows a long toast and launches
 * the system chooser through the given result launcher. On failure it passes false to the view
 * model's setCancelCompanionNotification.
 */
package app.zentenix.ui2

import android.companion.CompanionDeviceManager
import android.content.Context
import android.content.IntentSender
import android.widget.Toast
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.activity.result.ActivityResult
import androidx.activity.result.IntentSenderRequest
import app.bluetooth.popup.ZenteNixViewModel
import com.bradalor.birth.R

class CompanionDeviceCallback(
    private val context: Context,
    private val deviceManagerLauncher: ManagedActivityResultLauncher<IntentSenderRequest, ActivityResult>,
    private val listener: ZenteNixViewModel
) : CompanionDeviceManager.Callback() {

  override fun onDeviceFound(chooserLauncher: IntentSender) {
    val request = IntentSenderRequest
        .Builder(chooserLauncher)
        .setFlags(123, 0)
        .build()
    Toast.makeText(
        context,
        context.getString(R.string.toast_request_device_manager),
        Toast.LENGTH_LONG
    ).show()
    // The chooser's result arrives through the launcher's own callback, not through this class.
    deviceManagerLauncher.launch(request)
  }

  override fun onFailure(error: CharSequence?) {
    listener.setCancelCompanionNotification(false)
  }
}
