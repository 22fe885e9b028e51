package app.exif

import androidx.exifinterface.media.ExifInterface
import app.photo.setting.WatermarkFragment
import app.widget4.DeviceUtils
import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * The EXIF block of the photo at [path], read once, for the watermark strip (its exif line and
 * shooting time).
 */
class PhotoExif(private val path: String) {

    /** Null when the path is empty or the file has no readable EXIF block. */
    val exifInterface: ExifInterface? =
        if (path.isEmpty()) null else runCatching { ExifInterface(path) }.getOrNull()

    /** How the shooting time is written under the exif line. */
    val dateFormat = SimpleDateFormat("yyyy.MM.dd HH:mm", Locale.getDefault())

    /** DateTimeOriginal (else DateTime) of the photo; the file's last change when neither parses. */
    fun dateTaken(exif: ExifInterface): Date {
        val raw = exif.getAttribute(ExifInterface.TAG_DATETIME_ORIGINAL)
            ?: exif.getAttribute(ExifInterface.TAG_DATETIME)
        val parsed = raw?.let {
            runCatching { SimpleDateFormat("yyyy:MM:dd HH:mm:ss", Locale.US).parse(it) }.getOrNull()
        }
        return parsed ?: Date(File(path).lastModified())
    }

    companion object {
        /** The model line of the watermark: the one the user saved, else the device's. */
        @JvmStatic
        fun photoTitle(): String = WatermarkFragment.getWatermarkModel()

        /** The device's model name in upper case, the watermark's default model line. */
        @JvmStatic
        fun upperCaseName(): String = DeviceUtils.getDeviceMarketName().uppercase(Locale.getDefault())
    }
}
