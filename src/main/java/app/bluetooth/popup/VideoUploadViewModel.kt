/*
 * Holds the upload screen's configuration as one Compose state value and uploads picked files,
 * reusing stored results. Each setter replaces the whole BluetoothUploadUiState through copy, so
 * Compose observers see every change; setVideoPath and setDynamicPath switch the type between
 * VIDEO and DYNAMIC and clear the other mode's path. processFile checks the size, then the
 * WidgetRepository store, and only then uploads and saves the JSON result for that file.
 */
package app.bluetooth.popup

import app.data.repository.WidgetRepository

import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel

import app.bluetooth2.BluetoothUploadUiState
import app.data.store.PermissionDialogHelper
import app.prefs2.AppUtils
import app.push.core.ToastUtils
import app.widget4.GlideImageEngine

import org.json.JSONObject

import java.io.File

class VideoUploadViewModel : ViewModel() {
    
    /**
     * Starts with empty paths, the default GIF window theme and type VIDEO.
     */
    private val configState = mutableStateOf(
        BluetoothUploadUiState(
            "",
            "",
            "",
            "",
            "",
            "gif_window_theme_default",
            "VIDEO",
            false,
            false,
            false,
        )
    )
    
    var config: BluetoothUploadUiState
        get() = configState.value
        set(config) {
            configState.value = config
        }
    
    fun setVideoPath(path: String) {
        configState.value = configState.value.copy(
            videoPath = path,
            thumbnailPath = "",
            gifPath = "",
            theme = "",
            type = "VIDEO",
        )
    }
    
    /**
     * A non-empty theme is kept; an empty one, as left by setVideoPath, becomes the default theme.
     */
    fun setDynamicPath(path: String) {
        configState.value = configState.value.copy(
            videoPath = "",
            gifPath = path,
            theme = configState.value.theme.ifEmpty { "gif_window_theme_default" },
            type = "DYNAMIC",
            isTransparent = false,
        )
    }
    
    // The upload jobs call the companion's processFile on the view model itself.
    suspend fun processFile(path: String, isVideo: Boolean): String = processFile(this, path, isVideo)

    companion object {
        // 20 MiB, 20,971,520 bytes; a file of exactly this size still passes the strict
        // greater-than check.
        private const val MAX_FILE_SIZE = 20 * 1024 * 1024
        
        @JvmStatic
        suspend fun processFile(
            vm: VideoUploadViewModel,
            path: String,
            isVideo: Boolean
        ): String {
            // File.length returns 0 for a missing file, so such a path passes this check.
            if (File(path).length() > MAX_FILE_SIZE) {
                ToastUtils.showToast("上传的文件过大")
                return ""
            }
            
            val file = File(path)
            // A stored upload result for this file is reused instead of uploading again
            val cached = WidgetRepository.getInstance().findUploadMsg(file)
            
            if (!cached.isNullOrEmpty()) {
                AppUtils.logWarning(3, null, null) { "cached upload: $cached" }
                return cached
            }
            
            AppUtils.logWarning(3, null, null) { "uploading: $path" }
            
            // An exception while starting or awaiting either upload, or from the List cast,
            // becomes a failed result and the call returns an empty string.
            val response = runCatching {
                if (isVideo) {
                    PermissionDialogHelper.awaitResponse(GlideImageEngine.uploadVideoFiles(listOf(path)), 2) as List<*>
                } else {
                    PermissionDialogHelper.awaitResponse(GlideImageEngine.uploadImages(listOf(path)), 2) as List<*>
                }
            }
            
            if (response.isFailure) return ""
            
            AppUtils.logWarning(3, null, null) { "upload succeeded" }
            
            // An empty response list or a null second value in the first pair yields an empty
            // string and nothing is stored.
            val json = (response.getOrNull()?.getOrNull(0) as Pair<*, *>?)?.second as JSONObject? ?: return ""
            val result = json.toString()
            
            // A later call for the same file then gets this string back from findUploadMsg without
            // uploading.
            WidgetRepository.getInstance().saveFileIdentifier(file, result)
            
            return result
        }
    }
}
