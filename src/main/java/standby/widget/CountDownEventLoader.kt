/*
 * Streams one count-down event row to a collector: the widget data's first id picks the row, and
 * each change to the event table re-runs the query before the result is wrapped with the widget
 * data. With no id, a single null is emitted.
 */
package standby.widget

import androidx.lifecycle.asFlow
import androidx.room.RoomSQLiteQuery
import androidx.room.util.appendPlaceholders
import androidx.room.util.newStringBuilder
import app.widget.dao.CountDownEventDaoImpl
import app.widget.dao.CountDownEventQueryCallable
import flows.CountDownEventFlow
import io.belvinor.android.box.db.AppDb
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flowOf
import app.widget.data.CountDownWidgetDbData

internal class CountDownEventLoader(private val widget: CountDownWidget) {
    suspend operator fun invoke(collector: FlowCollector<Any?>, widgetData: CountDownWidgetDbData) {
        // Only the first id counts; an empty list gives null, so the loader emits one null and
        // completes.
        val id = (widgetData.data as List<Int>).firstOrNull()
        val flow: Flow<Any?> = if (id == null) {
            flowOf(null)
        } else {
            val dao = (widget.source as AppDb).countDownEventDao() as CountDownEventDaoImpl
            val ids = intArrayOf(id)
            // Observes the event row with the given id
            val builder = newStringBuilder()
            builder.append("SELECT * FROM CountDownEventDbData where id = ")
            appendPlaceholders(builder, 1)
            val sql = builder.toString()
            val query = RoomSQLiteQuery.acquire(sql, 1)
            // Room binds arguments from index 1, matching the single placeholder appended above.
            query.bindLong(1, ids[0].toLong())
            // The LiveData re-queries on each invalidation of CountDownEventDbData, and emitAll
            // forwards it until collection stops.
            val eventFlow = dao.__db.invalidationTracker
                .createLiveData(arrayOf("CountDownEventDbData"), false, CountDownEventQueryCallable(dao, query))
                .asFlow()
            CountDownEventFlow(3, eventFlow, widgetData)
        }
        collector.emitAll(flow)
    }
}
