/*
 * Waits 500 ms, then writes the result of WidgetHelper.isIgnoringBatteryOptimizations2 into the
 * activity view model's batteryGranted state, so anything reading that state sees the refreshed
 * value.
 */
package app.permission.setting

import app.widget4.WidgetHelper
import io.belvinor.android.box.ui.utils.PermissionSettingActivity
import kotlinx.coroutines.delay

internal class PermissionRefreshCoroutine(
    private val activity: PermissionSettingActivity
) : suspend () -> Unit {
    override suspend fun invoke() {
        delay(500)
        activity.getViewModel().batteryGranted.value =
            WidgetHelper.isIgnoringBatteryOptimizations2(activity)
    }
}
