package app.debug2

import androidx.exifinterface.media.ExifInterface
import app.exif.PhotoExif
import app.push.core.ToastUtils
import kotlinx.coroutines.CoroutineScope

/**
 * DebugClickHandler action 22, on the IO dispatcher while the watermark preview is built: reads the
 * EXIF block of the picked photo at [path] and toasts its text - maker, model and shooting time, the
 * values the watermark strip is made from. A photo without EXIF shows its path.
 */
class ShowTextCoroutine(private val path: String) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val photoExif = PhotoExif(path)
        val exif = photoExif.exifInterface
        val text = if (exif == null) {
            path
        } else {
            listOfNotNull(
                exif.getAttribute(ExifInterface.TAG_MAKE),
                exif.getAttribute(ExifInterface.TAG_MODEL),
                photoExif.dateFormat.format(photoExif.dateTaken(exif))
            ).joinToString(" ")
        }
        ToastUtils.show(text)
    }
}
