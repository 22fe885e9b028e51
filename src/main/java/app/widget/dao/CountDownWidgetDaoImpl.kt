/*
 * Stores CountDownWidgetDbData rows whose data column holds a JSON text list of integers, which is
 * decoded into a List<Int?> on read. getById maps one row by id and turns either a NULL column or
 * a null decode result into an empty list. insert, delete and update run adapters built once in
 * the constructor, each inside its own transaction and timed as a child of the active Sentry span
 * when there is one. The insert and update adapters receive this DAO as well as the database; the
 * delete adapter gets only the database.
 */
package app.widget.dao

import androidx.room.RoomDatabase
import androidx.room.RoomSQLiteQuery
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.query
import app.db.typeref.IntegerListTypeRef
import app.widget.data.CountDownWidgetDbData
import app.widget4.JsonUtils
import io.sentry.Sentry
import io.sentry.SpanStatus

class CountDownWidgetDaoImpl(val __db: RoomDatabase) : ShortcutToolDao {
    val __insertionAdapterOfCountDownWidgetDbData: WidgetEntityInsertAdapter = WidgetEntityInsertAdapter(__db, this, 7)

    val __deleteAdapterOfCountDownWidgetDbData: WidgetEntityDeleteUpdateAdapter = WidgetEntityDeleteUpdateAdapter(__db, 12)

    val __updateAdapterOfCountDownWidgetDbData: WidgetEntityDeleteUpdateAdapter = WidgetEntityDeleteUpdateAdapter(__db, this, 13)

    init {
        // Constructed but not kept.
        WidgetDeleteByIdStatement(__db, 4)
    }

    override fun getById(id: Int): CountDownWidgetDbData? {
        val parentSpan = Sentry.getSpan()

        // span is null when no Sentry span is active, and the safe calls below then skip all
        // tracing.
        val span = parentSpan?.startChild("db.sql.room", "io.belvinor.android.box.db.dao.CountDownWidgetDao")
        val _sql = "SELECT * FROM CountDownWidgetDbData where id = ?"
        val _statement = RoomSQLiteQuery.acquire(_sql, 1)
        var _argIndex = 1
        _statement.bindLong(_argIndex, id.toLong())
        __db.assertNotSuspendingTransaction()
        val _cursor = query(__db, _statement, false, null)
        try {
            val _cursorIndexOfId = getColumnIndexOrThrow(_cursor, "id")
            // The data column is read through this index; it holds the whole encoded list, not a
            // single id.
            val _cursorIndexOfIds = getColumnIndexOrThrow(_cursor, "data")
            val _cursorIndexOfTheme = getColumnIndexOrThrow(_cursor, "theme")
            val _result: CountDownWidgetDbData?
            if (_cursor.moveToFirst()) {
                val _tmpId: Int
                _tmpId = _cursor.getInt(_cursorIndexOfId)
                val _tmpData: List<Int?>?
                val _tmp: String?
                _tmp = _cursor.getString(_cursorIndexOfIds)
                // The elvis covers both a NULL column and a null result from fromJsonType, so
                // _tmpData is never null: a stored NULL becomes an empty list. The cast to
                // List<Int?>? is unchecked on the element type, so the elements are whatever the
                // decoder produced.
                _tmpData = _tmp?.let {
                    JsonUtils.fromJsonType(json = it, type = IntegerListTypeRef().type) as List<Int?>?
                } ?: arrayListOf()
                val _tmpTheme: Int
                _tmpTheme = _cursor.getInt(_cursorIndexOfTheme)
                _result = CountDownWidgetDbData(_tmpId, _tmpData, _tmpTheme)
            } else {
                // When no row has the id, the result is null.
                _result = null
            }
            return _result
        } finally {
            _cursor.close()
            span?.finish()
            _statement.release()
        }
    }

    override fun insert(localWidget: CountDownWidgetDbData): Long {
        val parentSpan = Sentry.getSpan()

        val span = parentSpan?.startChild("db.sql.room", "io.belvinor.android.box.db.dao.CountDownWidgetDao")

        __db.assertNotSuspendingTransaction()
        // If insertAndReturnId throws, setTransactionSuccessful is skipped and endTransaction
        // rolls the insert back.
        __db.beginTransaction()
        try {
            val _result = __insertionAdapterOfCountDownWidgetDbData.insertAndReturnId(localWidget)
            __db.setTransactionSuccessful()
            span?.status = SpanStatus.OK
            return _result
        } finally {
            __db.endTransaction()
            span?.finish()
        }
    }

    override fun delete(vararg widgets: CountDownWidgetDbData): Int {
        val parentSpan = Sentry.getSpan()

        val span = parentSpan?.startChild("db.sql.room", "io.belvinor.android.box.db.dao.CountDownWidgetDao")

        __db.assertNotSuspendingTransaction()
        __db.beginTransaction()
        try {
            // The count from handleMultiple is returned as reported, and the whole batch commits
            // or rolls back together.
            val result = __deleteAdapterOfCountDownWidgetDbData.handleMultiple(widgets)
            __db.setTransactionSuccessful()
            span?.status = SpanStatus.OK
            return result
        } finally {
            __db.endTransaction()
            span?.finish()
        }
    }

    override fun update(vararg widgets: CountDownWidgetDbData): Int {
        val parentSpan = Sentry.getSpan()

        val span = parentSpan?.startChild("db.sql.room", "io.belvinor.android.box.db.dao.CountDownWidgetDao")

        __db.assertNotSuspendingTransaction()
        __db.beginTransaction()
        try {
            // This works the same way as delete, but through the update adapter, which also holds
            // this DAO.
            val _result = __updateAdapterOfCountDownWidgetDbData.handleMultiple(widgets)
            __db.setTransactionSuccessful()
            span?.status = SpanStatus.OK
            return _result
        } finally {
            __db.endTransaction()
            span?.finish()
        }
    }
}
