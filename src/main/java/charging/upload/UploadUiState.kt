/*
 * Holds the form state of the charging upload screen and checks that it is complete before upload.
 */
package charging.upload

data class UploadUiState(
    val title: String,
    val videoPath: String,
    val imagePath: String,
    val windowType: String,
    val showUploadDialog: Boolean,
    val isTransparent: Boolean
) {
    /**
     * A VIDEO window needs a video path and a title, and a STATIC window needs an image path and a
     * title. Any other type is invalid, e.g. windowType "GIF" returns false.
     */
    fun isValid(): Boolean {
        // Type names are compared case-sensitively, so "video" does not count as a video window.
        val isVideo = windowType == "VIDEO"
        if (isVideo) {
            if (videoPath.isEmpty()) return false
            if (title.isEmpty()) return false
        } else if (windowType != "STATIC" || imagePath.isEmpty() || title.isEmpty()) {
            return false
        }
        return true
    }

    // The theme dialog flag is always false but still takes part in hashing and the text form.
    override fun hashCode(): Int {
        var result = title.hashCode()
        result = 31 * result + videoPath.hashCode()
        result = 31 * result + imagePath.hashCode()
        result = 31 * result + windowType.hashCode()
        result = 31 * result + showUploadDialog.hashCode()
        result = 31 * result + false.hashCode()
        result = 31 * result + isTransparent.hashCode()
        return result
    }

    /**
     * The text form names the class ChargingUploadUiState, not UploadUiState.
     */
    override fun toString(): String =
        "ChargingUploadUiState(title=$title, videoPath=$videoPath, imagePath=$imagePath, " +
            "windowType=$windowType, showUploadDialog=$showUploadDialog, " +
            "showThemeDialog=false, isTransparent=$isTransparent)"
}
