/*
 * Opens the system screen for granting this app the draw-over-other-apps permission, scoped to the
 * host's package. When the user returns with the permission, it hands back the lambda given at
 * launch. createIntent stores the input lambda in callback and parseResult returns it, so one
 * instance holds one pending callback and a second launch replaces the first. The three kinds
 * differ only in the fragment type the host is cast to.
 */
package app.bluetooth

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.provider.Settings
import androidx.activity.result.contract.ActivityResultContract
import app.zentenix.ui2.ZenteNixSettingFragment
import io.belvinor.android.box.ui.charging.LorlaZaSettingFragment
import ui.base.BindingFragment

/**
 * kind must match the host's type: 0 BluetoothDevicesFragment, 1 LorlaZaSettingFragment,
 * otherwise ZenteNixSettingFragment; a mismatch throws ClassCastException.
 */
class OverlayPermissionContract(
    private val host: BindingFragment<*>,
    private val kind: Int,
) :
    ActivityResultContract<() -> Unit, (() -> Unit)?>() {
    /**
     * Null until createIntent runs; before that, parseResult yields null even when the permission
     * is granted.
     */
    private var callback: (() -> Unit)? = null

    override fun createIntent(
        context: Context,
        input: () -> Unit
    ): Intent = when (this.kind) {
        0 -> {
            callback = input
            Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION).apply {
                // The package URI opens the overlay settings page for this app rather than the
                // list of all apps.
                data = Uri.parse("package:${(host as BluetoothDevicesFragment).requireContext().packageName}")
            }
        }

        1 -> {
            callback = input
            Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION).apply {
                data = Uri.parse("package:${(host as LorlaZaSettingFragment).requireContext().packageName}")
            }
        }

        else -> {
            callback = input
            Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION).apply {
                data = Uri.parse("package:${(host as ZenteNixSettingFragment).requireContext().packageName}")
            }
        }
    }

    override fun parseResult(resultCode: Int, intent: Intent?): (() -> Unit)? = when (this.kind) {
        0 -> {
            // The stored callback is returned on RESULT_OK or when the overlay permission is granted; otherwise null.
            if (resultCode == Activity.RESULT_OK || Settings.canDrawOverlays((host as BluetoothDevicesFragment).requireContext())) {
                callback
            } else {
                null
            }
        }

        1 -> {
            // Checking canDrawOverlays lets a granted permission count even when the settings
            // screen returns a code other than RESULT_OK.
            if (resultCode == Activity.RESULT_OK || Settings.canDrawOverlays((host as LorlaZaSettingFragment).requireContext())) {
                callback
            } else {
                null
            }
        }

        else -> {
            if (resultCode == Activity.RESULT_OK || Settings.canDrawOverlays((host as ZenteNixSettingFragment).requireContext())) {
                callback
            } else {
                null
            }
        }
    }
}
