package app.bluetooth.ui

import app.bluetooth.popup.BluetoothHeadsetViewModel
import app.data.repository.WidgetRepository
import app.widget4.AppSettings

// Setting actions of the headset screen on BluetoothHeadsetViewModel, in the names the screen
// binds. The media paths are kept like the video path in setVideoPath: the in-memory state first,
// then the selected device's stored row when one exists.

/** Writes the current media fields of the ui state to the selected device's stored row. */
private fun BluetoothHeadsetViewModel.storeMedia() {
    uiStateAlias.value.selectedBluetoothDevice?.let {
        val dao = WidgetRepository.getInstance().db.bluetoothAnimationDao()
        val bluetoothDevice = dao.findByAddress(it.address)
        if (bluetoothDevice != null) {
            dao.update(
                bluetoothDevice.copy(
                    videoPath = uiStateAlias.value.videoPath,
                    windowType = uiStateAlias.value.windowType,
                    imagePath = uiStateAlias.value.imagePath,
                    audioPath = uiStateAlias.value.audioPath
                )
            )
        }
    }
}

/** Stores [path] (the picked audio file, as MediaPickResultCallback hands it) as the popup's voice. */
fun BluetoothHeadsetViewModel.updateAudio(path: Any?) {
    uiState.value = uiStateAlias.value.copy(audioPath = path as String)
    storeMedia()
}

/** The upload dialog's "clear saved content": the popup plays no voice any more. */
fun BluetoothHeadsetViewModel.clearSaveList() {
    updateAudio("")
}

/**
 * An image window (static picture or gif, told apart by the path, see BluetoothSettingUiState's
 * hasImageGifPath / hasVideoGifPath): choosing an image clears the video path.
 */
fun BluetoothHeadsetViewModel.updateImage(path: String) {
    uiState.value = uiStateAlias.value.copy(
        imagePath = path,
        windowType = "window_type_gif",
        videoPath = ""
    )
    storeMedia()
}

/**
 * The background-permission ("enhanced stability") row was clicked: its red dot (the stored
 * "tips never clicked" flag, permissionTipsNeverClick) goes away.
 */
fun BluetoothHeadsetViewModel.updateEnhancedStabilityIsClicked(clicked: Boolean) {
    permissionTipsNeverClick.value = !clicked
    AppSettings.putSetting("key_bluetooth_headset_bg_permission_tips_never_click", !clicked)
}

/** Shows the permission steps of the guide again (the page's start route follows needShowGuide). */
fun BluetoothHeadsetViewModel.reviewPermission() {
    guideFlow.value = guideHolder.value.copy(needShowGuide = true)
}

/** The guide's "jump" link: leaves the guide for the setting screen, as LorlaZaViewModel does. */
fun BluetoothHeadsetViewModel.goSettingPage() {
    dismissGuide()
}
