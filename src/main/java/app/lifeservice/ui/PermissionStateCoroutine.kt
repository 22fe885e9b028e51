/*
 * Copies the current overlay permission, accessibility status and stored life-service setting
 * (default false) into the view model, then passes a PermissionStateCallback wrapping state to
 * AppUtils.setLogTag.
 */
package app.lifeservice.ui

import android.content.Context
import android.provider.Settings
import androidx.compose.runtime.State
import app.prefs2.AppUtils
import app.widget4.AppSettings
import app.widget4.WidgetHelper

fun permissionStateCoroutine(context: Context, viewModel: LifeServiceViewModel, state: State<*>) {
    viewModel.isWithdrawing.value = Settings.canDrawOverlays(context)
    viewModel.isBluetoothGuideShown.value = WidgetHelper.isWidgetAccessibilityEnabled(context)
    // isAgreed takes the accessibility result read just above, so the two flags match after each
    // call.
    viewModel.isAgreed.value = viewModel.isBluetoothGuideShown.value
    viewModel.lifeServiceOpen.value = AppSettings.get(false, "key_life_service_is_open")
    AppUtils.setLogTag(null, PermissionStateCallback(state, 0))
}
