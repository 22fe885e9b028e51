package app.lorlaZa

import app.data.repository.WidgetRepository

import android.content.Context
import app.callbacks.DialogActionLambda
import app.charging.compose.ActionDispatcher
import app.push.core.BuildFlags
import app.ui.components.showSelector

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

    /** The state as the pickers read and replace it (MediaTaskCallback kind 25). */
    val draftState: MutableState<UploadUiState>
        get() = _state

    fun currentDraft(): UploadUiState = _state.value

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

    /**
     * The cover dialog's choice: 0 opens the gallery for a video (ActionDispatcher op 1, whose
     * pick fills videoPath), 1 picks a picture cropped to the screen's ratio, the same crop the
     * charging animation background uses, and makes the upload a static one.
     */
    fun onUploadOptionSelected(context: Context, option: Int) {
        dismissUploadDialog()
        when (option) {
            0 -> ActionDispatcher(1, context, this).invoke()
            1 -> showSelector(context, BuildFlags.screenWidth().toFloat() / BuildFlags.screenHeight()) { path ->
                if (path.isNotEmpty()) {
                    setState { copy(videoPath = "", imagePath = path, windowType = "STATIC") }
                }
            }
        }
    }

    /**
     * Publishing first asks for the contribution category; DialogActionLambda kind 29 then uploads
     * the media and publishes it under that category, and runs [onSuccess] once it went through.
     */
    fun publish(context: Context, onSuccess: () -> Unit = {}) {
        PermissionDialogHelper.showContributeTypeDialog(
            context, "type_charging", DialogActionLambda(context, this, 29, onSuccess)
        )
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
                GlideImageEngine.uploadMedia(paths).awaitSuccess(2) as List<*>?
            } else {
                GlideImageEngine.uploadImages(paths).awaitSuccess(2) as List<*>?
            }
        }
        var text = ""
        if (result.isSuccess) {
            logd { "upload finished" }
            // Only the first component of the first returned entry becomes the result.
            val successResult = result.getOrNull()
                ?.firstOrNull()
                ?.let { it as Pair<*, *> }?.first
            text = successResult?.toString().orEmpty()
            if (text.isNotEmpty()) WidgetRepository.getInstance().saveFileIdentifier(file, text)
        }
        return text
    }

}
