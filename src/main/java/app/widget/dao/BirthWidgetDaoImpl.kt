/*
 * Reads and writes BirthWidgetDbData rows through a RoomDatabase, timing each call as a child of
 * whatever Sentry span is active on the calling thread. getById runs a bound single-row SELECT and
 * maps the columns by name into a BirthWidgetDbData, or returns null when no row matches. insert
 * and update pass the entity to adapters built once at construction and run them inside an
 * explicit transaction. Each method asserts it is not inside a suspending transaction and cleans
 * up in finally, so an exception still closes the cursor and finishes the span.
 */
package app.widget.dao

import androidx.room.RoomDatabase
import androidx.room.RoomSQLiteQuery
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.query
import app.widget.data.BirthWidgetDbData
import io.sentry.Sentry
import io.sentry.SpanStatus

class BirthWidgetDaoImpl(val __db: RoomDatabase) : InsertUpdateWidgetDao {
    val __insertionAdapterOfBirthWidgetDbData: WidgetEntityInsertAdapter = WidgetEntityInsertAdapter(__db, 2)
    val __updateAdapterOfBirthWidgetDbData: WidgetEntityDeleteUpdateAdapter = WidgetEntityDeleteUpdateAdapter(__db, 4)

    override fun getById(id: Int): BirthWidgetDbData? {
        // When no Sentry span is active, parentSpan and span are both null, and every span call
        // below is skipped through the safe calls.
        val parentSpan = Sentry.getSpan()

        val span = parentSpan?.startChild("db.sql.room", "io.belvinor.android.box.db.dao.BirthWidgetDao")
        val _sql = "SELECT * FROM BirthWidgetDbData where id = ?"
        // acquire takes a pooled statement sized for one bound argument; it goes back to the pool
        // through release in finally, after the cursor has been closed.
        val _statement = RoomSQLiteQuery.acquire(_sql, 1)
        var _argIndex = 1
        _statement.bindLong(_argIndex, id.toLong())
        __db.assertNotSuspendingTransaction()
        val _cursor = query(__db, _statement, false, null)
        try {
            // getColumnIndexOrThrow throws if any of these columns is missing, so a schema change
            // without matching code fails here instead of reading a wrong index.
            val _cursorIndexOfId = getColumnIndexOrThrow(_cursor, "id")
            val _cursorIndexOfFamily = getColumnIndexOrThrow(_cursor, "family")
            val _cursorIndexOfType = getColumnIndexOrThrow(_cursor, "type")
            val _cursorIndexOfName = getColumnIndexOrThrow(_cursor, "name")
            val _cursorIndexOfSelectedStyle = getColumnIndexOrThrow(_cursor, "selectedStyle")
            val _cursorIndexOfSelectedTheme = getColumnIndexOrThrow(_cursor, "selectedTheme")
            val _result: BirthWidgetDbData?
            if (_cursor.moveToFirst()) {
                val _tmpId: Int
                _tmpId = _cursor.getInt(_cursorIndexOfId)
                val _tmpFamily: String?
                _tmpFamily = _cursor.getString(_cursorIndexOfFamily)
                val _tmpType: String?
                _tmpType = _cursor.getString(_cursorIndexOfType)
                val _tmpName: String?
                _tmpName = _cursor.getString(_cursorIndexOfName)
                val _tmpSelectedStyle: Int
                _tmpSelectedStyle = _cursor.getInt(_cursorIndexOfSelectedStyle)
                val _tmpSelectedTheme: Int
                _tmpSelectedTheme = _cursor.getInt(_cursorIndexOfSelectedTheme)
                _result = BirthWidgetDbData(_tmpId, _tmpFamily, _tmpType, _tmpName, _tmpSelectedStyle, _tmpSelectedTheme)
            } else {
                // An id with no row, such as getById(7) on a table without id 7, returns null
                // rather than throwing.
                _result = null
            }
            return _result
        } finally {
            _cursor.close()
            span?.finish()
            _statement.release()
        }
    }

    override fun insert(localWidget: BirthWidgetDbData): Long {
        val parentSpan = Sentry.getSpan()
        val span = parentSpan?.startChild("db.sql.room", "io.belvinor.android.box.db.dao.BirthWidgetDao")

        __db.assertNotSuspendingTransaction()
        // setTransactionSuccessful is reached only if insertAndReturnId returns normally; if it
        // throws, endTransaction ends the transaction unmarked, so the insert is rolled back and
        // the span finishes without an OK status.
        __db.beginTransaction()
        try {
            val _result = __insertionAdapterOfBirthWidgetDbData.insertAndReturnId(localWidget)
            __db.setTransactionSuccessful()
            span?.status = SpanStatus.OK
            return _result
        } finally {
            __db.endTransaction()
            span?.finish()
        }
    }

    override fun update(vararg widgets: BirthWidgetDbData): Int {
        val parentSpan = Sentry.getSpan()
        val span = parentSpan?.startChild("db.sql.room", "io.belvinor.android.box.db.dao.BirthWidgetDao")

        __db.assertNotSuspendingTransaction()
        __db.beginTransaction()
        try {
            // The count reported by handleMultiple is returned unchanged; an empty vararg still
            // opens and commits a transaction.
            val _result = __updateAdapterOfBirthWidgetDbData.handleMultiple(widgets)
            __db.setTransactionSuccessful()
            span?.status = SpanStatus.OK
            return _result
        } finally {
            __db.endTransaction()
            span?.finish()
        }
    }
}
