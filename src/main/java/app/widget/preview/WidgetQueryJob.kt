/*
 * Returns the digital clock widget DAO result for the draft's interval, as the query gives it.
 */
package app.widget.preview

import app.widget.data.WidgetDraft
import io.belvinor.android.box.db.AppDb

class WidgetQueryJob(
    private val database: AppDb,
    private val widgetInfo: WidgetDraft,
) {
    suspend fun execute() =
        database.digitalClockWidgetDao().query(widgetInfo.interval)
}
