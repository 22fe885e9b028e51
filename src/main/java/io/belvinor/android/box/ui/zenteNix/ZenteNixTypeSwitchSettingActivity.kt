/*
 * Shows the settings screen for switching types and mirrors three system permissions into
 * ZenteNixViewModel state: notification listener access, accessibility access and overlay
 * permission.
 */
package io.belvinor.android.box.ui.zenteNix

import android.os.Bundle
import android.provider.Settings
import androidx.activity.compose.setContent
import androidx.compose.runtime.Composable
import androidx.compose.runtime.internal.composableLambdaInstance
import app.zentenix.ui2.ZenteNixSettingsContent
import androidx.activity.viewModels
import io.belvinor.android.box.base.BaseActivity
import app.bluetooth.popup.ZenteNixViewModel
import app.widget4.WidgetHelper

class ZenteNixTypeSwitchSettingActivity : BaseActivity() {

    private val viewModel by viewModels<ZenteNixViewModel>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Seeded before setContent so the first composition already sees the listener status.
        viewModel.pendingMusicLyricOpenState.value = WidgetHelper.isNotificationListenerEnabled(this)

        setContent(null, composableLambdaInstance(-1904615021, true, ZenteNixSettingsContent(this, 1)) as @Composable () -> Unit)
    }

    override fun onResume() {
        super.onResume()

        // Rechecked on every resume because these permissions can change in system settings while
        // the activity is in the background.
        WidgetHelper.toggleNotificationListenerService(this)
        viewModel.pendingMusicLyricOpenState.value = WidgetHelper.isNotificationListenerEnabled(this)
        viewModel.pendingCancelNotificationState.value = WidgetHelper.isWidgetAccessibilityEnabled(this)
        viewModel.pendingMusicLyricState.value = Settings.canDrawOverlays(this)
    }

}
