/*
 * Uploads the draft's picture, publishes it with the draft's type and title under the given
 * category, and reports the outcome through onSuccess or onDone on the main thread.
 */
package app.lorlaZa

import app.analytics.WidgetUtils
import app.data.store.awaitSuccess
import app.push.core.ToastUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class UploadRunner(
    private val viewModel: UploadViewModel,
    private val path: String,
    private val onDone: () -> Unit,
    private val onSuccess: () -> Unit
) {
    suspend operator fun invoke() {
        val state = viewModel.state
        val result = viewModel.readOrUploadText(state.imagePath, isMediaUpload = false)
        // readOrUploadText returns empty when the file is over 40 MB or the upload failed.
        if (result.isEmpty()) {
            ToastUtils.showToast("上传失败，请重试")
            onDone()
            return
        }
        // Reread after the suspending upload so the latest type and title get published.
        val currentState = viewModel.state
        val apiCallResult = kotlin.runCatching {
            WidgetUtils.publishLorlaZa(
                type = currentState.windowType,
                title = currentState.title,
                photo = result,
                video = "",
                category = path
            ).awaitSuccess(2)
        }
        withContext(Dispatchers.Main) {
            if (apiCallResult.isSuccess) {
                onSuccess()
            } else {
                onDone()
            }
        }
    }
}
