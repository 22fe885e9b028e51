/*
 * Holds the database writes for a watermark photo row; the view model instance itself keeps no
 * state.
 */
package app.photo.setting

import app.data.repository.WidgetRepository

import androidx.lifecycle.ViewModel
import app.widget.data.WatermarkPhotoData

class WatermarkPhotoViewModel2 : ViewModel() {
    companion object {
        @JvmStatic
        fun updatePhotoPath(id: Int, photoPath: String) {
            // Rewrites the whole row with the new image path and keeps the stored icon path, but
            // resets the name to a fixed string. If the row is missing, the icon path becomes
            // empty.
            val db = WidgetRepository.getInstance().db
            val data = db.watermarkPhotoDao().findById(id)
            db.watermarkPhotoDao().update(WatermarkPhotoData().apply {
                this.id = id
                name = "照片"
                iconImagePath = data?.iconImagePath.orEmpty()
                imagePath = photoPath
                type = "watermark-photo"
                family = "medium"
            })
        }

        @JvmStatic
        fun updatePhotoName(it: Int, imagePath: String) {
            // Replaces only the icon path and keeps the stored name and image path. Like
            // updatePhotoPath, it fixes type and family on every write.
            val db = WidgetRepository.getInstance().db
            val data = db.watermarkPhotoDao().findById(it)
            db.watermarkPhotoDao().update(WatermarkPhotoData().apply {
                id = it
                name = data?.name.orEmpty()
                iconImagePath = imagePath
                this.imagePath = data?.imagePath.orEmpty()
                type = "watermark-photo"
                family = "medium"
            })
        }
    }
}
