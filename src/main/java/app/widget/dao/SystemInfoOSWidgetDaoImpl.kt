/*
 * Reads and writes SystemInfoOSWidgetDbData rows through Room, wrapping each call in a Sentry
 * child span when a span is active. The insert, delete and update methods follow one pattern: take
 * a span, check for a suspending transaction, run one adapter inside a transaction, mark it
 * successful, then end the transaction and finish the span in finally. findById instead runs a
 * pooled, parameterized SELECT and maps the first row by column name. The adapters are built once
 * per instance and reused, while every call gets its own span.
 */
package app.widget.dao

import android.database.Cursor
import androidx.room.RoomDatabase
import androidx.room.RoomSQLiteQuery
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.query
import app.widget.data.SystemInfoOSWidgetDbData
import io.sentry.Sentry
import io.sentry.SpanStatus

class SystemInfoOSWidgetDaoImpl(
    @JvmField
    val database: RoomDatabase,
) : SystemInfoOSWidgetDao {
    val insertionAdapter = MultiEntityInsertionAdapter(database,7)
    val deleteAdapter = WidgetEntityUpdateAdapter(database,7 )
    val updateAdapter = WidgetEntityUpdateAdapter(database,8 )

    init {
        // Shared statement built by the generated DAO; its reference is not kept
        DeleteWidgetByIdStatement(database, 2)
    }

    /**
     * A getter, so each access starts a new child of the current Sentry span; it is null when no
     * span is active, hence the ?. calls.
     */
    private val spanRoom
        get() = Sentry.getSpan()?.startChild("db.sql.room", "io.belvinor.android.box.db.dao.SystemInfoOSWidgetDao")

    override fun insert(localWidget: SystemInfoOSWidgetDbData): Long {
        val _span = spanRoom
        var _result: Long
        // Room throws here when a suspending transaction is in progress, so this blocking
        // transaction can't be opened inside one.
        database.assertNotSuspendingTransaction()
        database.beginTransaction()
        try {
            _result = insertionAdapter.insertAndReturnId(localWidget)
            // If the adapter throws, this line is skipped, endTransaction rolls the insert back
            // and the span finishes without an OK status.
            database.setTransactionSuccessful()
            _span?.setStatus(SpanStatus.OK)
        } finally {
            // Runs on every path and commits only when setTransactionSuccessful was reached.
            database.endTransaction()
            _span?.finish()
        }
        return _result
    }

    override fun delete(vararg widgets: SystemInfoOSWidgetDbData): Int {
        val _span = spanRoom
        var _total: Int
        database.assertNotSuspendingTransaction()
        database.beginTransaction()
        try {
            // All given rows go through one transaction, so an exception on any row undoes the
            // whole call.
            _total = deleteAdapter.handleMultiple(widgets)
            database.setTransactionSuccessful()
            _span?.setStatus(SpanStatus.OK)
        } finally {
            database.endTransaction()
            _span?.finish()
        }
        return _total
    }

    override fun update(vararg widgets: SystemInfoOSWidgetDbData): Int {
        val _span = spanRoom
        var _total: Int
        database.assertNotSuspendingTransaction()
        database.beginTransaction()
        try {
            _total = updateAdapter.handleMultiple(widgets)
            database.setTransactionSuccessful()
            _span?.setStatus(SpanStatus.OK)
        } finally {
            database.endTransaction()
            _span?.finish()
        }
        return _total
    }

    fun findById(id: Int): SystemInfoOSWidgetDbData? {
        val _span = spanRoom
        var _result: SystemInfoOSWidgetDbData? = null
        val _statement: RoomSQLiteQuery =
            RoomSQLiteQuery.acquire("SELECT * FROM SystemInfoOSWidgetDbData where id = ?", 1)
        var _argIndex: Int = 1
        // SQLite bind indexes start at 1, so findById(5) runs the query with id = 5.
        _statement.bindLong(_argIndex, id.toLong())
        database.assertNotSuspendingTransaction()
        val _cursor: Cursor = query(database, _statement, false, null)
        try {
            // Column indexes are resolved by name once before reading, and a missing column throws
            // here instead of reading a wrong field.
            val _cursorIndexOfId: Int = getColumnIndexOrThrow(_cursor, "id")
            val _cursorIndexOfFamily: Int = getColumnIndexOrThrow(_cursor, "family")
            val _cursorIndexOfType: Int = getColumnIndexOrThrow(_cursor, "type")
            val _cursorIndexOfPattern: Int = getColumnIndexOrThrow(_cursor, "pattern")
            val _cursorIndexOfSelectedOS: Int = getColumnIndexOrThrow(_cursor, "selectedOS")
            // Only the first row is read; with no match the cursor is empty and null is returned.
            if (_cursor.moveToFirst()) {
                _result =
                    SystemInfoOSWidgetDbData(
                        _cursor.getInt(_cursorIndexOfId),
                        _cursor.getString(_cursorIndexOfFamily),
                        _cursor.getString(_cursorIndexOfType),
                        _cursor.getString(_cursorIndexOfPattern),
                        _cursor.getString(_cursorIndexOfSelectedOS)
                    )
            }
        } finally {
            // Cursor, span and statement are closed in finally, so a failed mapping still returns
            // the statement to the pool.
            _cursor.close()
            _span?.finish()
            _statement.release()
        }
        return _result
    }

}
