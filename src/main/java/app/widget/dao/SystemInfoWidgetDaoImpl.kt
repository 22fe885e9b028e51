/*
 * Gives Room-backed storage for SystemInfoWidgetDbData rows behind the SubsidyDao interface,
 * tracing each call as a Sentry child span when a parent span exists. Writes share one flow: get a
 * span, check that no suspending transaction is active, let a single adapter do the work in a
 * transaction, mark success, and always end the transaction and finish the span. findById binds
 * the id into a pooled SELECT and builds one object from the first row, reading selectedStyle as
 * an Int. Adapters live as long as the instance; spans are made per call.
 */
package app.widget.dao

import android.database.Cursor
import androidx.room.RoomDatabase
import androidx.room.RoomSQLiteQuery
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.query
import app.widget.data.SystemInfoWidgetDbData
import io.sentry.Sentry
import io.sentry.SpanStatus

class SystemInfoWidgetDaoImpl(
    val database: RoomDatabase,
) : SubsidyDao {
    val insertionAdapter = MultiEntityInsertionAdapter(database,8)
    val deleteAdapter = WidgetEntityUpdateAdapter(database,9 )
    val updateAdapter = WidgetEntityUpdateAdapter(database,10)

    init {
        // Shared statement built by the generated DAO; its reference is not kept
        DeleteWidgetByIdStatement(database, 3)
    }

    /**
     * Each read of this property makes a fresh child span, or null without an active span.
     */
    private val spanRoom
        get() = Sentry.getSpan()?.startChild("db.sql.room", "io.belvinor.android.box.db.dao.SystemInfoWidgetDao")

    override fun insert(localWidget: SystemInfoWidgetDbData): Long {
        val _span = spanRoom
        var _result: Long
        // Blocking transactions must not start while Room runs a suspending one, and this call
        // throws in that case.
        database.assertNotSuspendingTransaction()
        database.beginTransaction()
        try {
            _result = insertionAdapter.insertAndReturnId(localWidget)
            // Reached only when insertAndReturnId returns normally; otherwise endTransaction
            // discards the insert and no OK status is set.
            database.setTransactionSuccessful()
            _span?.setStatus(SpanStatus.OK)
        } finally {
            database.endTransaction()
            _span?.finish()
        }
        return _result
    }

    override fun delete(vararg widgets: SystemInfoWidgetDbData): Int {
        val _span = spanRoom
        var _total: Int
        database.assertNotSuspendingTransaction()
        database.beginTransaction()
        try {
            // The count comes from the adapter for all rows together, inside one transaction that
            // rolls back if it throws.
            _total = deleteAdapter.handleMultiple(widgets)
            database.setTransactionSuccessful()
            _span?.setStatus(SpanStatus.OK)
        } finally {
            database.endTransaction()
            _span?.finish()
        }
        return _total
    }

    override fun update(vararg widgets: SystemInfoWidgetDbData): Int {
        val _span = spanRoom
        var _total: Int
        database.assertNotSuspendingTransaction()
        database.beginTransaction()
        try {
            // Same flow as delete but with the update adapter; an exception leaves the table
            // unchanged.
            _total = updateAdapter.handleMultiple(widgets)
            database.setTransactionSuccessful()
            _span?.setStatus(SpanStatus.OK)
        } finally {
            database.endTransaction()
            _span?.finish()
        }
        return _total
    }

    fun findById(id: Int): SystemInfoWidgetDbData? {
        val _span = spanRoom
        var _result: SystemInfoWidgetDbData? = null
        val _statement: RoomSQLiteQuery =
            RoomSQLiteQuery.acquire("SELECT * FROM SystemInfoWidgetDbData where id = ?", 1)
        var _argIndex: Int = 1
        // The first bind slot is 1, so findById(12) queries rows with id = 12.
        _statement.bindLong(_argIndex, id.toLong())
        database.assertNotSuspendingTransaction()
        val _cursor: Cursor = query(database, _statement, false, null)
        try {
            // Indexes are looked up by column name before any row is read, and a column missing
            // from the table throws.
            val _cursorIndexOfId: Int = getColumnIndexOrThrow(_cursor, "id")
            val _cursorIndexOfFamily: Int = getColumnIndexOrThrow(_cursor, "family")
            val _cursorIndexOfType: Int = getColumnIndexOrThrow(_cursor, "type")
            val _cursorIndexOfName: Int = getColumnIndexOrThrow(_cursor, "name")
            val _cursorIndexOfSelectedStyle: Int = getColumnIndexOrThrow(_cursor, "selectedStyle")
            // Only the first matching row becomes the result, and an empty cursor leaves it null.
            if (_cursor.moveToFirst()) {
                _result =
                    SystemInfoWidgetDbData(
                        _cursor.getInt(_cursorIndexOfId),
                        _cursor.getString(_cursorIndexOfFamily),
                        _cursor.getString(_cursorIndexOfType),
                        _cursor.getString(_cursorIndexOfName),
                        _cursor.getInt(_cursorIndexOfSelectedStyle)
                    )
            }
        } finally {
            // Cleanup runs even when reading a column fails, so the cursor is closed and the
            // pooled statement is returned.
            _cursor.close()
            _span?.finish()
            _statement.release()
        }
        return _result
    }

}
