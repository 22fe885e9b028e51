/*
 * Fetches the folder widget stored under the draft's interval and returns it untyped, so callers
 * must cast it.
 */
package app.widget.preview

import app.widget.data.WidgetDraft
import io.belvinor.android.box.db.AppDb

class WidgetItemQuery(
    private val db: AppDb,
    private val item: WidgetDraft
) {
    suspend fun query(): Any? {
        val widgetDao = db.folderWidgetDao()
        return widgetDao.query(item.interval)
    }
}
