/*
 * Suspending step that hides a bottom sheet and then either dismisses an open
 * notification-selection dialog or, when a stored setting is on, reports receivership status
 * through ZenteNixViewModel.
 */
package app.zentenix.ui2

import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.runtime.MutableState
import app.bluetooth.popup.ZenteNixViewModel
import app.widget4.AppSettings
import app.widget8.SheetStateHolder

@OptIn(ExperimentalMaterialApi::class)
internal suspend fun AppSelectionEffect(
    sheetState: SheetStateHolder,
    showNotificationSelectionDialog: MutableState<Boolean>,
    handleDismiss: () -> Unit
) {
  // hide() suspends, so the branch below runs only after the sheet has been hidden.
  sheetState.sheetState.hide()
  if (showNotificationSelectionDialog.value) {
    showNotificationSelectionDialog.value = false
    handleDismiss()
  } else {
    AppSettings.mmkvLazy
    if (AppSettings.getSetting(false, "key_dynamic_island_cancel_notification_with_companion_device_service_is_open") as Boolean) {
      ZenteNixViewModel.sendReceivershipStatus(true)
    }
  }
}
