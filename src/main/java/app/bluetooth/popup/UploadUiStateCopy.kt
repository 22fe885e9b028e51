package app.bluetooth.popup

import app.bluetooth2.BluetoothUploadUiState

/**
 * The copy that VideoUploadViewModel uses, with the picked image named by its role: a video's
 * thumbnail or a dynamic gif. Both are the state's imagePath (the screen shows imagePath whenever
 * there is no video); [type] is the windowType ("VIDEO", "STATIC", "DYNAMIC").
 */
internal fun BluetoothUploadUiState.copy(
    videoPath: String = this.videoPath,
    thumbnailPath: String? = null,
    gifPath: String? = null,
    theme: String = this.theme,
    type: String = this.windowType,
    isTransparent: Boolean = this.isTransparent,
): BluetoothUploadUiState = copy(
    videoPath = videoPath,
    imagePath = gifPath ?: thumbnailPath ?: imagePath,
    theme = theme,
    windowType = type,
    isTransparent = isTransparent,
)
