package app.bluetooth.popup

import app.bluetooth.DialogDismissAction
import app.bluetooth.ui.ContributeSuccessAction
import app.common.await
import app.push.core.ToastUtils
import app.util7.AppHelper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class UploadSubmitJob(
    private val uploadTarget: VideoUploadViewModel,
    private val onDone: DialogDismissAction,
    private val fileName: String,
    private val fileUrl: ContributeSuccessAction
) {

    suspend fun submit() {
        // An empty remote path means the upload failed, so the dialog is dismissed and nothing is
        // published.
        val photoRemotePath = uploadTarget.processFile(uploadTarget.config.imagePath, false)
        if (photoRemotePath.isEmpty()) {
            ToastUtils.show("上传失败，请重试")
            onDone.invoke()
            return
        }

        // The whole Result (success or failure) is handed to the main-thread handler
        val result = runCatching {
            // Arguments are positional. The empty strings fill the video slot and the audio slot
            // for this photo-only submission.
            AppHelper.publishBluetoothPopup(
                uploadTarget.config.windowType,
                uploadTarget.config.title,
                uploadTarget.config.desc,
                uploadTarget.config.windowTheme,
                photoRemotePath,
                "",
                "",
                fileName
            ).await(2)
        }

        // The result is handled on the main thread, which the callbacks rely on.
        withContext(Dispatchers.Main) {
            if (result.isSuccess) fileUrl.invoke() else onDone.invoke()
        }
    }
}
