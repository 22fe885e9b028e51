package app.birth.ui

import android.net.Uri

/**
 * Debug text for a media change seen while the birth animation is open. kind names the watched
 * source: 0 external video, 1 internal video, 2 internal images, anything else external images.
 */
class UriLogMessage(private val uri: Uri, private val kind: Int) : () -> Any? {
    override fun invoke(): Any? {
        val source = when (kind) {
            0 -> "external video"
            1 -> "internal video"
            2 -> "internal images"
            else -> "external images"
        }
        return "media change ($source): $uri"
    }
}
