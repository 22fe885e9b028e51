package preview

import androidx.compose.ui.graphics.ImageBitmap

/**
 * The preview list a widget setting page shows (its pager pages), for a page whose widget renders a
 * single preview image.
 */
fun toPreviewImage(image: ImageBitmap): List<ImageBitmap> = listOf(image)

object PreviewImage {
    /** Same as [toPreviewImage]. */
    @JvmStatic
    fun of(image: ImageBitmap): List<ImageBitmap> = toPreviewImage(image)
}
