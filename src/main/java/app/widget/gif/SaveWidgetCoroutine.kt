/*
 * Stores a new GIF widget row built from the fragment's current photo list and the explore item's
 * name, type and family. It then records a local widget draft that carries the new row's ID. The
 * insert has to come first, because the draft needs that ID.
 */
package app.widget.gif

import app.data.repository.WidgetRepository
import app.widget.data.GifWidgetData
import app.widget.data.WidgetDraft
import app.navigation.CommonUtils
import app.widget.dao.MyLocalWidgetDaoImpl
import io.belvinor.android.box.data.ExploreItemData
import io.belvinor.android.box.db.AppDb

class SaveWidgetCoroutine(val fragment: GifWidgetEditFragment, val widgetData: ExploreItemData<*>) : suspend () -> Any? {
    override suspend fun invoke(): Any? {
        fragment.viewModel as PhotoViewModel
        val photoPaths = fragment.gifList
        WidgetRepository.getInstance()
        val db: AppDb = WidgetRepository.getInstance().db
        val insertedId = db.gifWidgetDao().insert(GifWidgetData().apply {
            name = widgetData.name
            imagePaths = photoPaths
            type = widgetData.widgetType
            family = widgetData.widgetFamily
        })
        val widgetId = insertedId.toInt()
        val draft = WidgetDraft().apply {
            // The draft keeps the widget's row ID in its interval field; for example, a row
            // inserted with ID 7 gives interval 7.
            interval = widgetId
            type = widgetData.widgetType
            family = widgetData.widgetFamily
        }
        return CommonUtils.insertAndBoxInt(db.myLocalWidgetDao() as MyLocalWidgetDaoImpl, draft, widgetId)
    }
}
