package app.bluetooth.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import app.data.store.PermissionDialogHelper

/**
 * The headset setting screen's content: HeadsetSetting, with the screen's handlers bound. The
 * window tiles of HeadsetSetting ask for a static image (updateImage(false)), a dynamic image
 * (updateImage(true)) or a video (updateVideo(true)); here that request opens the matching picker
 * (PictureSelectorAction: 2 the cropped image, 1 the gif, 0 the video) after the photo permission,
 * and the picked path goes to [updateImage] / [updateVideo].
 */
@Composable
fun BluetoothHeadsetContent(
    modifier: Modifier,
    settingUiState: BluetoothSettingUiState,
    deviceName: String,
    customDeviceName: String,
    hasBluetoothPermission: Boolean,
    showUploadAudio: Boolean,
    isHeadsetOpen: Boolean,
    isEnhancedStabilityOpen: Boolean,
    isZenteNixOpen: Boolean,
    onSwitchToggle: (Boolean) -> Unit,
    needShowAd: () -> Boolean,
    showAdDialog: () -> Unit,
    showHeadsetDialog: () -> Unit,
    onUploadAudioClick: () -> Unit,
    onPermissionClick: () -> Any?,
    onCustomDeviceName: () -> Unit,
    onPreviewClick: () -> Any?,
    onAddWidgetClick: () -> Unit,
    onAdvancedSettingClick: () -> Unit,
    showTrailText: Boolean,
    trailText: String,
    onTrailClick: () -> Unit,
    backgroundName: String,
    onBackgroundClick: () -> Unit,
    onZenteNixClick: () -> Any?,
    onBackgroundPermissionClick: () -> Unit,
    updateEnhancedStabilityIsClicked: (Boolean) -> Unit,
    onMatchingModeClick: () -> Unit,
    updateVideo: (String) -> Unit,
    updateImage: (String) -> Unit,
    isMatched: Boolean
) {
    val context = LocalContext.current
    val pickImage: (Boolean) -> Unit = { isDynamic ->
        PermissionDialogHelper.requestPhotoPermission(
            context,
            PictureSelectorAction(context, { path: Any? -> updateImage(path as String) }, if (isDynamic) 1 else 2)
        )
    }
    val pickVideo: (Boolean) -> Unit = {
        PermissionDialogHelper.requestPhotoPermission(
            context,
            PictureSelectorAction(context, { path: Any? -> updateVideo(path as String) }, 0)
        )
    }
    HeadsetSetting(
        modifier,
        settingUiState,
        deviceName,
        customDeviceName,
        hasBluetoothPermission,
        showUploadAudio,
        isHeadsetOpen,
        isEnhancedStabilityOpen,
        isZenteNixOpen,
        onSwitchToggle,
        needShowAd,
        showAdDialog,
        showHeadsetDialog,
        onUploadAudioClick,
        { onPermissionClick() },
        onCustomDeviceName,
        { onPreviewClick() },
        onAddWidgetClick,
        onAdvancedSettingClick,
        showTrailText,
        trailText,
        onTrailClick,
        backgroundName,
        onBackgroundClick,
        { onZenteNixClick() },
        onBackgroundPermissionClick,
        updateEnhancedStabilityIsClicked,
        onMatchingModeClick,
        pickVideo,
        pickImage,
        isMatched
    )
}
