package app.charging.compose

import android.content.Context
import app.push.core.BuildFlags
import app.ui.components.showSelector

/**
 * The charging animation page's picture tile (kind 0, the only one): a picture is picked and
 * cropped to the screen's ratio; a non-empty result turns standby off and becomes the image
 * window's file.
 */
class NextStepClickHandler(
    private val context: Context,
    private val updateImage: (String) -> Unit,
    private val updateStandby: (Boolean) -> Unit,
    private val kind: Int
) : () -> Unit {
    override fun invoke() {
        val ratio = BuildFlags.screenWidth().toFloat() / BuildFlags.screenHeight()
        showSelector(context, ratio) { path ->
            if (path.isNotEmpty()) {
                updateStandby(false)
                updateImage(path)
            }
        }
    }
}
