/*
 * Keeps every argument of one ViewDimens.Image call so the call can be repeated later with a
 * Composer. invoke sets the lowest bit of defaultWidth and passes it and defaultHeight through
 * updateChangedFlags before forwarding everything.
 */
package app.image

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import imageloader.Loader
import kotlin.jvm.internal.Lambda

/**
 * 图片控件
 */
class ImageComposableLambda(
    val model: Any?,
    val imageLoader: Loader,
    val modifier: Modifier,
    val placeholder: (Any?) -> Any?,
    val error: (Any?) -> Any?,
    val alignment: Alignment,
    val contentScale: ContentScale,
    val changed: Int,
    val defaultWidth: Int,
    val defaultHeight: Int,
) : Lambda<Unit>(2), Function2<Composer, Int, Unit> {

    override fun invoke(composer: Composer, n: Int) {
        val changedInt = updateChangedFlags(defaultWidth or 1)
        val defaultWidthInt = updateChangedFlags(defaultHeight)

        ViewDimens.Image(model, imageLoader, modifier, placeholder, error, alignment, contentScale, changed, composer, changedInt, defaultWidthInt)
    }

}
