/*
 * Handles a callback value for ZenteNixPopupViewModel according to type: type 0 expects an
 * ActivityResult and every other type expects a Boolean. Only RESULT_OK persists the
 * companion-service setting; any other result code sets the view-model flag to false without
 * writing storage.
 */
package app.zentenix.ui2

import android.app.Activity
import androidx.activity.result.ActivityResult
import app.bluetooth.popup.ZenteNixPopupViewModel
import app.bluetooth.popup.setCompanionServiceOpen
import app.island.ZenteNixConfig
import app.widget4.AppSettings

class StateFlagSetter(private val vm: ZenteNixPopupViewModel, private val type: Int) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        when (type) {
            0 -> {
                val result = value as ActivityResult
                if (result.resultCode == Activity.RESULT_OK) {
                    AppSettings.putSetting("key_companion_device_service_permission_is_open", true)
                    vm.setCompanionServiceOpen(true)
                } else {
                    vm.setCompanionServiceOpen(false)
                }
            }
            1 -> {
                // The value must be a Boolean here; any other type throws ClassCastException.
                val open = value as Boolean
                vm.notificationOpenState.value = open
                // Stored before loadZenteNixState so the reload sees the new value.
                AppSettings.putSetting("key_dynamic_island_notification_is_open", open)
                ZenteNixConfig.loadZenteNixState()
            }
            else -> vm.setCompanionServiceOpen(value as Boolean)
        }
    }
}
