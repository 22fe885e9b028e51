/*
 * Runs a prepared RoomSQLiteQuery against the database of a CountDownWidgetDaoImpl and maps its
 * first row into CountDownWidgetDbData, decoding the data column from JSON the same way getById
 * does. Because call leaves the statement bound and unreleased, the same instance can be called
 * more than once. The statement goes back to the pool only in finalize.
 */
package app.widget.dao

import androidx.room.RoomSQLiteQuery
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.query
import app.db.typeref.IntegerListTypeRef
import app.widget.data.CountDownWidgetDbData
import app.widget4.JsonUtils
import io.sentry.Sentry
import java.util.concurrent.Callable

class CountDownWidgetQuery(
    val dao: CountDownWidgetDaoImpl,
    val query: RoomSQLiteQuery,
    ) : Callable<CountDownWidgetDbData?> {
    @Throws(Exception::class)
    override fun call(): CountDownWidgetDbData? {
        val parentSpan = Sentry.getSpan()

        val span = parentSpan?.startChild("db.sql.room", "io.belvinor.android.box.db.dao.CountDownWidgetDao")

        // Unlike getById, this makes no assertNotSuspendingTransaction check before querying.
        val cursor = query(dao.__db, query, false, null)
        try {
            val cursorIndexOfId = getColumnIndexOrThrow(cursor, "id")
            val cursorIndexOfIds = getColumnIndexOrThrow(cursor, "data")
            val cursorIndexOfTheme = getColumnIndexOrThrow(cursor, "theme")
            var _result: CountDownWidgetDbData? = null
            if (cursor.moveToFirst()) {
                val _tmpId: Int
                _tmpId = cursor.getInt(cursorIndexOfId)
                val _tmpData: List<Int?>?
                val _tmp: String?
                _tmp = cursor.getString(cursorIndexOfIds)
                // A NULL data column or a null decode result becomes an empty list.
                _tmpData = _tmp?.let { JsonUtils.fromJsonType(json = it, type = IntegerListTypeRef().type) as List<Int?>? }
                    ?: arrayListOf()
                val _tmpTheme: Int
                _tmpTheme = cursor.getInt(cursorIndexOfTheme)
                _result = CountDownWidgetDbData(_tmpId, _tmpData, _tmpTheme)
            }
            return _result
        } finally {
            cursor.close()
            span?.finish()
        }
    }

    /**
     * Declared without override, this is treated by Kotlin as the JVM finalizer. The query is
     * therefore released only when the object is garbage collected, not when call returns.
     */
    fun finalize() {
        query.release()
    }
}
