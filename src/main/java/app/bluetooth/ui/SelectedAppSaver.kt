/*
 * Saves an app picked in the bottom sheet as the music app. It sets selectedApp on the view model,
 * and when a device is chosen and has a stored animation record, it writes the app into that
 * record as JSON. It then hides the sheet.
 */
package app.bluetooth.ui

import app.data.repository.WidgetRepository

import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetState

import app.bluetooth.popup.CarSettingViewModel
import io.belvinor.android.box.data.MusicApp
import io.belvinor.android.box.ui.folder.ui.app_selector.ApplicationData
import app.push.core.JsonParser as ParseJson
import app.data.store.PermissionDialogHelper

@OptIn(ExperimentalMaterialApi::class)
suspend fun saveSelectedApp(
    viewModel: CarSettingViewModel,
    appData: ApplicationData,
    sheetState: ModalBottomSheetState
) {
    val musicApp = MusicApp(name = appData.name, packageName = appData.appPackage)

    viewModel.selectedApp.value = musicApp

    // selectedDevice is lateinit; the stored animation is only updated once a device is chosen.
    val device =
        try {
            viewModel.selectedDevice
        } catch (e: UninitializedPropertyAccessException) {
            null
        }

    if (device != null) {
        val db = WidgetRepository.getInstance().db

        // With no record for this address nothing is persisted, though selectedApp has already
        // changed.
        val bluetoothAnimation = db.bluetoothAnimationDao().findByAddress(device.address)
        if (bluetoothAnimation != null) {
            db.bluetoothAnimationDao().update(
                bluetoothAnimation.copy(musicApp = ParseJson.toJson(musicApp))
            )
        }
    }

    // Runs after the store attempt, so the sheet closes whether or not a device or record was
    // found.
    sheetState.hide()
}
