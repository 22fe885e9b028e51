/*
 * Switches the shared upload config to a static image at the given path, with the window theme
 * picked from the engine's check on that file, then calls onComplete.
 */
package app.bluetooth.popup

import app.widget4.GlideImageEngine

internal class GifWindowThemeSetter(
    private val filePath: String,
    private val viewModel: VideoUploadViewModel,
    private val onComplete: () -> Unit
) {
    suspend operator fun invoke() {
        val isTransparent = GlideImageEngine.ENGINE_B.checkAvailability(filePath)
        val config = viewModel.config
        // Example: check true with theme "x" keeps "x"; true with an empty theme gives the default
        // theme; false gives the transparent theme whatever was stored.
        val theme = if (isTransparent &&
            viewModel.config.theme.isNotEmpty()
        ) viewModel.config.theme else if (isTransparent) "gif_window_theme_default" else "gif_window_theme_transparent"
        viewModel.config = (
            config.copy(
                videoPath = "",
                imagePath = filePath,
                windowType = "STATIC",
                theme = theme,
                isTransparent = isTransparent
            )
        )
        onComplete()
    }
}
