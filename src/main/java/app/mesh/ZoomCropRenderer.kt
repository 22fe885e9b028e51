package app.mesh

import android.opengl.Matrix
import android.util.Size
import app.video.ModalSheetHolder

/**
 * A [TextureRenderer] that shows only the crop box of the source frame, stretched over its
 * [position]: texture coordinate u becomes left + u * width, v becomes top + v * height (in the
 * displayed orientation).
 */
class ZoomCropRenderer : TextureRenderer() {
    override fun setup(textureId: Int, outputSize: Size, crop: ModalSheetHolder?, rotation: Int) {
        // The crop box is in the displayed orientation: crop first, then turn into the decoded
        // frame (cropMatrix = rotation * crop).
        super.setup(textureId, outputSize, crop, rotation)
        if (crop != null) {
            Matrix.translateM(cropMatrix, 0, crop.left, crop.top, 0f)
            Matrix.scaleM(cropMatrix, 0, crop.right - crop.left, crop.bottom - crop.top, 1f)
        }
    }
}
