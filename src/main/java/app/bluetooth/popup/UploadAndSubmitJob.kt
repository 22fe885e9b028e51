/*
 * Uploads the configured video and then the optional image, and publishes a Bluetooth popup with
 * the remote paths and fileName. The outcome is reported through fileUrl on success or onDone on
 * any failure.
 */
package app.bluetooth.popup

import app.bluetooth.DialogDismissAction
import app.bluetooth.ui.ContributeSuccessAction
import app.common.await
import app.push.core.ToastUtils
import app.util7.AppHelper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class UploadAndSubmitJob(
    private val uploadTarget: VideoUploadViewModel,
    private val onDone: DialogDismissAction,
    private val fileName: String,
    private val fileUrl: ContributeSuccessAction
) {

    suspend fun uploadAndSubmit() {
        // processFile reports a failed upload as an empty string.
        val videoRemotePath = uploadTarget.processFile(uploadTarget.config.videoPath, true)
        var photoRemotePath: String? = null

        // photoRemotePath stays null when no image is configured, which is distinct from an empty
        // string, which means the image upload failed.
        if (uploadTarget.config.imagePath.isNotEmpty()) {
            photoRemotePath = uploadTarget.processFile(uploadTarget.config.imagePath, false)
        }

        // Either failure shows the toast and calls onDone in the current context, without
        // publishing.
        if (videoRemotePath.isEmpty()) {
            ToastUtils.show("上传失败，请重试")
            onDone.invoke()
            return
        }
        if (photoRemotePath != null && photoRemotePath.isEmpty()) {
            ToastUtils.show("上传失败，请重试")
            onDone.invoke()
            return
        }

        // The whole Result (success or failure) is handed to the main-thread handler
        val result = runCatching {
            // A missing image is sent as an empty string, and the seventh argument is always empty
            // here.
            AppHelper.publishBluetoothPopup(
                uploadTarget.config.windowType,
                uploadTarget.config.title,
                uploadTarget.config.desc,
                uploadTarget.config.windowTheme,
                photoRemotePath ?: "",
                videoRemotePath,
                "",
                fileName
            ).await(2)
        }

        // The callbacks run on the main dispatcher; a successful publish triggers fileUrl, and any
        // exception thrown by the call triggers onDone.
        withContext(Dispatchers.Main) {
            if (result.isSuccess) fileUrl.invoke() else onDone.invoke()
        }
    }
}
