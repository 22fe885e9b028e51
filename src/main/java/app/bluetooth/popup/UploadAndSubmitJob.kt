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
        val videoRemotePath = uploadTarget.processFile(uploadTarget.config.videoPath, false)
        // Null means no cover was requested. An empty string means the cover upload failed.
        var photoRemotePath: String? = null

        if (uploadTarget.config.coverPath.isNotEmpty()) {
            photoRemotePath = uploadTarget.processFile(uploadTarget.config.coverPath, true)
        }

        // Both uploads have already run by this point, so a cover is uploaded even when the video
        // upload failed.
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
            AppHelper.publishBluetoothPopup(
                uploadTarget.config.title,
                uploadTarget.config.brand,
                uploadTarget.config.model,
                uploadTarget.config.videoInfo(),
                videoRemotePath,
                "",
                photoRemotePath ?: "",
                fileName
            ).await(2)
        }

        withContext(Dispatchers.Main) {
            VideoPublishResultRunner(result, fileUrl, onDone).run()
        }
    }
}
