package app.widget.local

import app.widget.dao.DistanceWidgetDao
import app.widget.data.WidgetDraft

/**
 * Stores the draft row of a newly added widget and hands back [widgetId], the id of the widget's
 * own data row that the draft points to (the insert's row id is not used). The Java form is
 * CommonUtils.insertAndBoxInt.
 */
fun DistanceWidgetDao.insertAndBoxInt(draft: WidgetDraft, widgetId: Int): Int {
    insert(draft)
    return widgetId
}
