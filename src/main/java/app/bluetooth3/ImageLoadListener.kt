/*
 * Glide listener for the image in a battery and volume binding. When a load fails, it shows the
 * error view and a message only if a local path was given; otherwise it keeps the image view
 * visible.
 */
package app.bluetooth3

import android.graphics.drawable.Drawable
import android.view.View
import app.ui.binding.BatteryVolumeBinding
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target

class ImageLoadListener(
    private val localPath: String,
    private val viewHolder: BatteryVolumeBinding
) : RequestListener<Drawable> {

    override fun onLoadFailed(
        e: GlideException?,
        model: Any?,
        target: Target<Drawable>,
        isFirstResource: Boolean
    ): Boolean {
        if (localPath.isNotEmpty()) {
            viewHolder.ivImage.visibility = View.GONE
            viewHolder.ivError.visibility = View.VISIBLE
            viewHolder.tvTitle.setText("糟糕，本地文件出了点问题")
        } else {
            viewHolder.ivImage.visibility = View.VISIBLE
            viewHolder.ivError.visibility = View.GONE
        }
        // Returning true tells Glide the failure is handled, so Glide does not apply its own error
        // placeholder to the target.
        return true
    }

    /**
     * Returning false lets Glide put the loaded drawable into the target as usual.
     */
    override fun onResourceReady(
        resource: Drawable,
        model: Any,
        target: Target<Drawable>,
        dataSource: DataSource,
        isFirstResource: Boolean
    ): Boolean = false
}
