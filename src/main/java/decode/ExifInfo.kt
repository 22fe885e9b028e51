package decode

/**
 * The orientation an image's EXIF data asks for: mirrored or not, and the clockwise rotation in
 * degrees. [NONE] stands for an image whose EXIF data was not read.
 */
class ExifInfo(@JvmField val isFlipped: Boolean, @JvmField val rotationDegrees: Int) {
    companion object {
        @JvmField
        val NONE = ExifInfo(false, 0)
    }
}
