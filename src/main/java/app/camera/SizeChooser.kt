/*
 * Picks camera preview and picture sizes for the SizeSelector interface by closest height and
 * aspect ratio.
 */
package app.camera

import android.util.Size
import app.camera.fragment.SizeSelector
import app.util2.AppUtils
import kotlin.math.abs

open class SizeChooser : SizeSelector {

    // Prefers sizes larger than 640x480 that match the preview's aspect ratio
    override fun selectPictureSize(supportedSizes: List<Size>, previewSize: Size): Size {
        val validSizes = supportedSizes.filter { AppUtils.compareArea(it, DEFAULT_SIZE) > 0 }
        val sameRatio = validSizes.filter { AppUtils.hasSameAspectRatio(it, previewSize) }
        // The fallbacks run in this order: the closest height with the same ratio, the last larger
        // size within 0.15 of the preview's ratio, the first larger size, then the last supported
        // size. It throws only when the list is empty. E.g. a 1600x1200 picture (1.33) is too far
        // from a 1920x1080 preview (1.78).
        return AppUtils.findClosestHeight(sameRatio, previewSize)
            ?: validSizes.findLast { abs(AppUtils.getAspectRatio(it) - AppUtils.getAspectRatio(previewSize)) < 0.15 }
            ?: validSizes.firstOrNull()
            ?: supportedSizes.lastOrNull()
            ?: throw IllegalArgumentException("Camera supportedSize list is empty")
    }

    override fun getFormat() = 1

    override fun selectPreviewSize(supportedSizes: List<Size>, viewSize: Size): Size {
        return AppUtils.findClosestHeight(supportedSizes, viewSize) ?: throw IllegalArgumentException("Camera supportedSize list is empty")
    }

    companion object {
        private val DEFAULT_SIZE = Size(640, 480)
    }
}
