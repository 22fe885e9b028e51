package media

import android.media.MediaScannerConnection
import app.bootstrap.ContextHolder
import app.push.core.ToastUtils

/**
 * Success step of an extraction from [sourcePath] to [destPath]: the new file is handed to the
 * media scanner and its path is shown. [kind] is the construction tag of the merged original.
 */
class PathCallback(
    @JvmField val sourcePath: String,
    @JvmField val destPath: String,
    @JvmField val kind: Int
) : (Any?) -> Any? {
    override fun invoke(result: Any?): Any? {
        val path = result as? String ?: destPath
        MediaScannerConnection.scanFile(ContextHolder.context, arrayOf(path), null, null)
        ToastUtils.show(path)
        return Unit
    }
}
