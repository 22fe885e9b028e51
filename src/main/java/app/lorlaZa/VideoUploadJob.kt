/*
 * Uploads the chosen charging-animation file through UploadViewModel, publishes it with
 * WidgetUtils.publishLorlaZa, and reports back through exactly one of two callbacks. run is a
 * suspend function. An empty upload URL ends it early through onComplete.
 */
package app.lorlaZa

import app.bluetooth.DialogDismissAction as UploadCallback
import io.belvinor.android.box.data.ErrorResponse
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.data.store.PermissionDialogHelper
import app.bluetooth.ui.ContributeSuccessAction
import app.push.core.ToastUtils
import app.analytics.WidgetUtils

/**
 * 上传并发布充电动画，发布结果在主线程处理。
 */
class VideoUploadJob(
    private val uploader: UploadViewModel,
    private val onComplete: UploadCallback,
    private val videoPath: String,
    private val fileType: ContributeSuccessAction
) {
    suspend fun run() {
        val state = uploader.state
        val coverUrl = uploader.readOrUploadText(state.videoPath, true)
        // An empty URL means the upload produced nothing, so publishing is skipped; the toast and
        // onComplete run on the caller's dispatcher, not on Main.
        if (coverUrl.isEmpty()) {
            ToastUtils.showToast("上传失败，请重试")
            onComplete.invoke()
            return
        }
        // Any exception from building or awaiting the publish request makes result a failure; a
        // null response still counts as success.
        val result = runCatching {
            val publishBuilder = WidgetUtils.publishLorlaZa(
                type = uploader.state.windowType,
                title = uploader.state.title,
                photo = "",
                video = coverUrl,
                category = videoPath
            )
            PermissionDialogHelper.awaitResponse(publishBuilder, 2) as ErrorResponse?
        }
        // On the main thread a success runs the contribute-success action, a failure the completion callback.
        withContext(Dispatchers.Main) {
            if (result.isSuccess) fileType.invoke() else onComplete.invoke()
        }
    }
}
