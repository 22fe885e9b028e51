/*
 * Holds a watermark photo entry's identity and its two image paths as mutable fields with
 * defaults.
 */
package app.widget.data

data class WatermarkPhotoData(
    var id: Int = 0,
    var family: String = "",
    var type: String = "",
    var name: String = "",
    var imagePath: String = "",
    var iconImagePath: String = ""
) {
    /**
     * Log output is labeled WatermarkPhotoDBData.
     */
    override fun toString(): String {
        return "WatermarkPhotoDBData(id=$id, family=$family, type=$type, name=$name, imagePath=$imagePath, iconImagePath=$iconImagePath)"
    }
}
