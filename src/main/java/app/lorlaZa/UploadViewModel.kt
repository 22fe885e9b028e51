package app.lorlaZa

import app.data.repository.WidgetRepository

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import app.data.store.PermissionDialogHelper
import app.data.store.awaitSuccess
import app.prefs2.AppUtils.logDebug as logd
import app.push.core.ToastUtils
import app.widget4.GlideImageEngine
import charging.upload.UploadUiState
import java.io.File

class UploadViewModel : ViewModel() {

    private val _state: MutableState<UploadUiState> = mutableStateOf(
        UploadUiState(
            title = "",
            videoPath = "",
            imagePath = "",
            windowType = "VIDEO",
            showUploadDialog = false,
            isTransparent = false
        )
    )
    val state: UploadUiState
        get() = _state.value

    fun setState(updater: UploadUiState.() -> UploadUiState) {
        _state.value = updater(_state.value)
    }

    /** The title typed on the upload page. */
    fun setTitle(title: String) {
        setState { copy(title = title) }
    }

    /** The cover row opens the video / picture choice dialog. */
    fun onUploadCoverClick() {
        setState { copy(showUploadDialog = true) }
    }

    fun dismissUploadDialog() {
        setState { copy(showUploadDialog = false) }
    }

    // Returns the cached upload result for the file when there is one, otherwise uploads it and caches the result.
    suspend fun readOrUploadText(
        filePath: String,
        isMediaUpload: Boolean
    ): String {
        val file = File(filePath)
        // 40 * 1024 * 1024 = 41,943,040 bytes. Larger files are rejected with a toast and an empty
        // result.
        if (file.length() > 40 * 1024 * 1024) {
            ToastUtils.showToast("上传的文件过大")
            return ""
        }
        val findCachedText = WidgetRepository.getInstance().findUploadMsg(file)
        // Only a non-empty cached value skips the upload.
        if (!findCachedText.isNullOrEmpty()) {
            logd { findCachedText }
            return findCachedText
        }
        logd { filePath }
        // Any upload failure is caught here. The text stays empty and nothing is cached, so a
        // later call uploads again.
        val result = runCatching {
            val paths = arrayListOf(filePath)
            if (isMediaUpload) {
                GlideImageEngine.uploadMedia(paths).awaitSuccess(2)
            } else {
                GlideImageEngine.uploadImages(paths).awaitSuccess(2)
            }
        }
        var text = ""
        if (result.isSuccess) {
            logd { "upload finished" }
            // Only the first component of the first returned entry becomes the result.
            val successResult = result.getOrNull()
                ?.firstOrNull()
                ?.first()
            text = "$successResult"
            WidgetRepository.getInstance().saveFileIdentifier(file, text)
        }
        return text
    }

}
