/*
 * Holds the VIP flag read by the edit screen and writes photo widgets to the local database:
 * insertWidget adds a widget row plus a linked draft, and update rewrites a row by id.
 */
package app.photo.setting

import app.data.repository.WidgetRepository

import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import app.data.store.PermissionDialogHelper
import app.widget.data.PhotoWidgetData
import app.widget.data.WidgetDraft
import io.belvinor.android.box.data.ExploreItemData
import io.belvinor.android.box.data.ExploreItemDefaultEntry

class WatermarkPhotoViewModel : ViewModel() {
    val vipState = mutableStateOf(false)

    /**
     * A non-empty pattern argument wins over the default entry's pattern, and a null entry gives
     * an empty pattern. Returns the new row id.
     */
    fun insertWidget(
        photoPaths: ArrayList<String>,
        widgetData: ExploreItemData<*>,
        audioPath: String = "",
        velroZaSubtitle: String = "",
        velroZaTitle: String = "",
        pattern: String = ""
    ): Int {
        val db = WidgetRepository.getInstance().db
        val id = db.photoWidgetDao().insert(PhotoWidgetData().apply {
            name = widgetData.name
            imagePaths = photoPaths
            type = widgetData.widgetType
            family = widgetData.widgetFamily
            this.pattern = pattern.ifEmpty {
                (widgetData.entry as ExploreItemDefaultEntry?)?.pattern ?: ""
            }
            this.audioPath = audioPath
            this.velroZaSubtitle = velroZaSubtitle
            this.velroZaTitle = velroZaTitle
        }).toInt()
        db.myLocalWidgetDao().insert(WidgetDraft().apply {
            // The draft keeps the new widget row id in interval, so it must be inserted after the
            // widget row.
            interval = id
            type = widgetData.widgetType
            family = widgetData.widgetFamily
            this.pattern = pattern.ifEmpty {
                (widgetData.entry as ExploreItemDefaultEntry?)?.pattern ?: ""
            }
        })
        return id
    }

    /**
     * Rewrites the whole row from the stored one, and with no stored row, name, type and family
     * take fixed defaults. An empty pattern keeps the stored value; for example, a stored
     * "STYLE_2" stays "STYLE_2".
     */
    fun update(id: Int, photoPaths: List<String>, pattern: String) {
        val db = WidgetRepository.getInstance().db
        val first = db.photoWidgetDao().findById(id)
        db.photoWidgetDao().update(PhotoWidgetData().apply {
            this.id = id
            this.name = first?.name ?: "照片"
            this.imagePaths = photoPaths
            this.type = first?.type ?: "photo"
            this.family = first?.family ?: "small"
            this.pattern = pattern.ifEmpty {
                first?.pattern ?: ""
            }
            first?.let {
                this.audioPath = it.audioPath
                this.velroZaSubtitle = it.velroZaSubtitle
                this.velroZaTitle = it.velroZaTitle
            }
        })
    }
}
