/*
 * Glide listener for preview-page images. On failure it hands the binding, callback, context and
 * whether the tag is empty to AppUtils.bindErrorState; on success it changes nothing.
 */
package app.island

import android.content.ContextWrapper
import android.graphics.drawable.Drawable
import app.ui.binding.PreviewPageBinding
import app.util8.AppUtils
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target

class ImageLoadListener(
    private val binding: PreviewPageBinding,
    private val callback: () -> Unit,
    private val context: ContextWrapper,
    private val tag: String
) : RequestListener<Drawable> {
    override fun onLoadFailed(
        e: GlideException?,
        model: Any?,
        target: Target<Drawable>,
        isFirstResource: Boolean
    ): Boolean {
        AppUtils.bindErrorState(binding, callback, context, tag.isEmpty())
        // Returning true tells Glide the failure is handled, so Glide does not apply the target's
        // error drawable itself.
        return true
    }

    override fun onResourceReady(
        resource: Drawable,
        model: Any,
        target: Target<Drawable>,
        dataSource: DataSource,
        isFirstResource: Boolean
    ): Boolean {
        // Returning false lets Glide put the loaded drawable on the target as usual.
        return false
    }
}
