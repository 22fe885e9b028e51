/*
 * Forwards a Glide file load to a CacheWriter. On success it sends the file and then completes; on
 * failure it reports an error, using a generic GlideException when Glide passes none.
 */
package app.widget4

import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import app.operators.CacheWriter
import java.io.File

class FileLoadListener(private val writer: CacheWriter) : RequestListener<File> {
    override fun onLoadFailed(
        e: GlideException?, model: Any?, target: Target<File>, isFirstResource: Boolean
    ): Boolean {
        writer.onError(e ?: GlideException("load failed"))
        // Returning false leaves Glide's normal target notification in place.
        return false
    }

    override fun onResourceReady(
        resource: File,
        model: Any,
        target: Target<File>,
        dataSource: DataSource,
        isFirstResource: Boolean
    ): Boolean {
        writer.onNext(resource)
        writer.onComplete()
        return false
    }
}
