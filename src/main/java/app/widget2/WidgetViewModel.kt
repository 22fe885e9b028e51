/*
 * Produces LiveData of the widgets in one family, newest id first, which Room re-queries whenever
 * the MyLocalWidget table is invalidated.
 */
package app.widget2

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.room.RoomSQLiteQuery
import app.data.repository.WidgetRepository
import app.widget.dao.MyLocalWidgetDaoImpl
import app.widget.dao.WidgetLiveQuery
import app.widget.data.WidgetDraft as MyLocalWidget

class WidgetViewModel : ViewModel() {
    fun queryByFamily(size: String): LiveData<List<MyLocalWidget>> {
        // The cast exposes the database's invalidation tracker and throws if the DAO is another
        // class.
        val dao = WidgetRepository.getInstance().db.myLocalWidgetDao() as MyLocalWidgetDaoImpl
        val query = RoomSQLiteQuery.acquire("SELECT * FROM MyLocalWidget where family = ? order by id desc", 1)
        // Argument indexes are one-based, so 1 fills the single `?`.
        query.bindString(1, size)
        // `false` marks the query as non-transactional. The table name must match the queried
        // table.
        return dao.database.invalidationTracker
            .createLiveData(arrayOf("MyLocalWidget"), false, WidgetLiveQuery(dao, query))
    }
}
