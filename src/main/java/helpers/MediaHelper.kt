package helpers

import android.media.MediaExtractor
import android.media.MediaFormat

object MediaHelper {
    /**
     * Whether the picked file is a video the trimmer should get re-encoded (H.264, at most
     * 30 fps) first: true for a video track in another codec or above 30 fps. Files without a
     * video track (GIFs, images) or that cannot be read need none.
     */
    @JvmStatic
    fun needsTranscode(path: String): Boolean {
        if (path.isEmpty()) {
            return false
        }
        val extractor = MediaExtractor()
        try {
            extractor.setDataSource(path)
            for (i in 0 until extractor.trackCount) {
                val format = extractor.getTrackFormat(i)
                val mime = format.getString(MediaFormat.KEY_MIME) ?: continue
                if (!mime.startsWith("video/")) {
                    continue
                }
                if (mime != MediaFormat.MIMETYPE_VIDEO_AVC) {
                    return true
                }
                return format.containsKey(MediaFormat.KEY_FRAME_RATE) && format.getInteger(MediaFormat.KEY_FRAME_RATE) > 30
            }
            return false
        } catch (e: Exception) {
            return false
        } finally {
            extractor.release()
        }
    }
}
