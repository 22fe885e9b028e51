/*
 * Hosts the Bluetooth settings screen as Compose content, wrapped in BoxCompose. It reports
 * RESULT_OK as soon as it is created, and it holds a lazily built location permission requester
 * and an activity-result launcher.
 */
package io.belvinor.android.box.ui.bluetooth

import android.os.Bundle
import androidx.activity.compose.setContent
import app.bluetooth.BluetoothActivityContract
import app.callback.CallbackDispatcher
import io.belvinor.android.box.base.BaseActivity

class BluetoothAdvancedSettingActivity : BaseActivity() {
    val settingLazy = lazy {
        app.bluetooth.LocationPermissionRequester(this)
    }
    private val setting by settingLazy
    /**
     * Registered as a field so registration happens before the activity starts, as the result API
     * requires.
     */
    val resultLauncher = registerForActivityResult(BluetoothActivityContract(0), CallbackDispatcher(15))

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Set up front, so the caller gets OK however the screen is left.
        setResult(RESULT_OK)
        setContent {
            app.ui.base.BoxCompose(this) { app.bluetooth.BluetoothSettingsContent(this)(androidx.compose.runtime.currentComposer, 0) }
        }
    }
}
