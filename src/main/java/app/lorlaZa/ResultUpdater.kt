/*
 * Checks the picked path with ENGINE_B, then turns the draft into a static picture upload and
 * calls onDone.
 */
package app.lorlaZa

import app.widget4.GlideImageEngine
import charging.upload.UploadUiState

class ResultUpdater(
    private val path: String,
    private val setState: (UploadUiState.() -> UploadUiState) -> Unit,
    private val onDone: () -> Unit
) {
    suspend operator fun invoke() {
        GlideImageEngine.ENGINE_B.checkAvailability(path)
        setState {
            // Clearing videoPath leaves only the picture.
            copy(videoPath = "", windowType = "STATIC", imagePath = path)
        }
        onDone()
    }
}
