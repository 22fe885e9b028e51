package compress

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import com.luck.picture.lib.engine.CompressFileEngine
import com.luck.picture.lib.interfaces.OnKeyValueResultCallbackListener
import java.io.File
import java.io.FileOutputStream

/**
 * The picture selector's compress step ([kind] is the callers' construction tag;
 * the hybrid photo picker uses kind 6). Each picked picture larger than [IGNORE_BYTES] is
 * re-encoded as a JPEG of quality [QUALITY] into the cache's "compress" folder; the callback gets
 * the source and the compressed path, or null to keep the source as it is (small pictures, or a
 * picture that cannot be decoded).
 */
class CompressEngine(@JvmField val kind: Int) : CompressFileEngine {

    override fun onStartCompress(
        context: Context,
        source: ArrayList<Uri>,
        call: OnKeyValueResultCallbackListener?
    ) {
        for (uri in source) {
            // The selector matches results by the media's path: the content Uri's text, or the
            // plain path of a file.
            val key = if (uri.scheme == "file") uri.path else uri.toString()
            call?.onCallback(key, compress(context, uri))
        }
    }

    private fun compress(context: Context, uri: Uri): String? = runCatching {
        val resolver = context.contentResolver
        val size = resolver.openAssetFileDescriptor(uri, "r")?.use { it.length } ?: -1L
        if (size in 0..IGNORE_BYTES) return null
        val bitmap = resolver.openInputStream(uri)?.use { BitmapFactory.decodeStream(it) } ?: return null
        val dir = File(context.cacheDir, "compress").apply { mkdirs() }
        val target = File(dir, "${System.currentTimeMillis()}_${key(uri)}.jpg")
        FileOutputStream(target).use { bitmap.compress(Bitmap.CompressFormat.JPEG, QUALITY, it) }
        bitmap.recycle()
        target.absolutePath
    }.getOrNull()

    private fun key(uri: Uri): Int = uri.toString().hashCode() and Int.MAX_VALUE

    private companion object {
        const val IGNORE_BYTES = 100L * 1024
        const val QUALITY = 80
    }
}
