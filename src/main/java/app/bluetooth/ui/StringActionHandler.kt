/*
 * Handles a chosen path string for the upload view model. Kind 0 stores the path as the config
 * theme through a copied config and logs a background-switch event. Every other kind sets the
 * video path and logs a successful video selection.
 */
package app.bluetooth.ui

import app.analytics.WidgetUtils
import app.bluetooth.popup.VideoUploadViewModel

class StringActionHandler(
    val viewModel: VideoUploadViewModel,
    val kind: Int
) : (String) -> Unit {
    override fun invoke(path: String) {
        when (kind) {
            0 -> {
                viewModel.config = viewModel.config.copy(theme = path)
                WidgetUtils.trackEvent("bluetooth_headset_image_window_bg_switch")
            }
            else -> {
                viewModel.setVideoPath(path)
                WidgetUtils.trackEvent("select_video_success")
            }
        }
    }
}
