/*
 * Gives blocking code access to ShortcutToolDbData rows through Room, with the same Sentry child
 * span around every call. insert, delete and update each run one adapter inside a transaction that
 * commits only if the adapter returns without throwing. getById reads a single row by id through a
 * pooled query and a cursor. The three adapters are vals assigned once in init, before any method
 * can reach them.
 */
package app.widget.dao

import android.database.Cursor
import androidx.room.RoomDatabase
import androidx.room.RoomSQLiteQuery
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.query
import app.widget.data.ShortcutToolDbData
import io.sentry.Sentry
import io.sentry.SpanStatus

@Suppress("UNCHECKED_CAST")
internal class ShortcutToolDaoImpl(
    val __db: RoomDatabase
) : WidgetSlotDao {
    /**
     * These fields are declared without initializers. Kotlin requires each val to be assigned
     * exactly once, and the init block does that.
     */
    val __insertionAdapterOfShortcutToolDBData: MultiEntityInsertionAdapter

    val __deletionAdapterOfShortcutToolDBData: WidgetEntityUpdateAdapter

    val __updateAdapterOfShortcutToolDBData: WidgetEntityUpdateAdapter

    init {
        this.__insertionAdapterOfShortcutToolDBData = MultiEntityInsertionAdapter(__db, 3)
        this.__deletionAdapterOfShortcutToolDBData = WidgetEntityUpdateAdapter(__db, 0)
        this.__updateAdapterOfShortcutToolDBData = WidgetEntityUpdateAdapter(__db, 1)
        WidgetDeleteByIdStatement(__db, 29)
    }

    override fun insert(localWidget: ShortcutToolDbData): Long {
        val _parentSpan = Sentry.getSpan()
        // This is null when no Sentry span is active, and every later _timingSpan call is then
        // skipped.
        val _timingSpan = _parentSpan?.startChild("db.sql.room",
                "io.belvinor.android.box.db.dao.ShortcutToolDBDao")
        // Throws if the call is made inside a Room suspending transaction, where a blocking call
        // like this one is not allowed.
        __db.assertNotSuspendingTransaction()
        __db.beginTransaction()
        try {
            // The returned Long is the new row id. A throw here skips setTransactionSuccessful, so
            // endTransaction rolls the insert back and the span ends with no OK status.
            val _result: Long = __insertionAdapterOfShortcutToolDBData.insertAndReturnId(localWidget)
            __db.setTransactionSuccessful()
            _timingSpan?.setStatus(SpanStatus.OK)
            return _result
        } finally {
            __db.endTransaction()
            _timingSpan?.finish()
        }
    }

    override fun delete(vararg widgets: ShortcutToolDbData): Int {
        val _parentSpan = Sentry.getSpan()
        val _timingSpan = _parentSpan?.startChild("db.sql.room",
                "io.belvinor.android.box.db.dao.ShortcutToolDBDao")
        __db.assertNotSuspendingTransaction()
        __db.beginTransaction()
        try {
            // The count covers every entity in the vararg. Either all of them are deleted in this
            // one transaction or none are.
            val _total: Int =
                __deletionAdapterOfShortcutToolDBData.handleMultiple(widgets)
            __db.setTransactionSuccessful()
            _timingSpan?.setStatus(SpanStatus.OK)
            return _total
        } finally {
            __db.endTransaction()
            _timingSpan?.finish()
        }
    }

    override fun update(vararg widgets: ShortcutToolDbData): Int {
        val _parentSpan = Sentry.getSpan()
        val _timingSpan = _parentSpan?.startChild("db.sql.room",
                "io.belvinor.android.box.db.dao.ShortcutToolDBDao")
        __db.assertNotSuspendingTransaction()
        __db.beginTransaction()
        try {
            // The count covers every entity in the vararg, and all of the updates commit or roll
            // back together.
            val _total: Int =
                __updateAdapterOfShortcutToolDBData.handleMultiple(widgets)
            __db.setTransactionSuccessful()
            _timingSpan?.setStatus(SpanStatus.OK)
            return _total
        } finally {
            __db.endTransaction()
            _timingSpan?.finish()
        }
    }

    /**
     * Returns the row with this id, or null when none exists.
     */
    override fun getById(id: Int): ShortcutToolDbData? {
        val _parentSpan = Sentry.getSpan()
        val _timingSpan = _parentSpan?.startChild("db.sql.room",
                "io.belvinor.android.box.db.dao.ShortcutToolDBDao")
        val _statement: RoomSQLiteQuery =
            RoomSQLiteQuery.acquire("SELECT * FROM ShortcutToolDBData where id = ?", 1)
        _statement.bindLong(1, id.toLong())
        __db.assertNotSuspendingTransaction()
        val _cursor: Cursor =
            query(__db, _statement, false, null)
        try {
            // SELECT * has no fixed column order, so indexes are found by name. A missing column
            // throws before any row is read.
            val _cursorIndexOfId: Int = getColumnIndexOrThrow(_cursor, "id")
            val _cursorIndexOfFamily: Int = getColumnIndexOrThrow(_cursor, "family")
            val _cursorIndexOfType: Int = getColumnIndexOrThrow(_cursor, "type")
            val _cursorIndexOfName: Int = getColumnIndexOrThrow(_cursor, "name")
            val _cursorIndexOfSelectedStyle: Int =
                getColumnIndexOrThrow(_cursor, "selectedStyle")
            val _cursorIndexOfTime: Int = getColumnIndexOrThrow(_cursor, "time")
            val _cursorIndexOfTimeToReport: Int =
                getColumnIndexOrThrow(_cursor, "timeToReport")
            val _cursorIndexOfInterval: Int = getColumnIndexOrThrow(_cursor, "interval")
            val _result: ShortcutToolDbData?
            if (_cursor.moveToFirst()) {
                val _tmpId: Int
                _tmpId = _cursor.getInt(_cursorIndexOfId)
                // The text columns are read straight into non-null Strings, with no isNull branch.
                val _tmpFamily: String
                _tmpFamily = _cursor.getString(_cursorIndexOfFamily)
                val _tmpType: String
                _tmpType = _cursor.getString(_cursorIndexOfType)
                val _tmpName: String
                _tmpName = _cursor.getString(_cursorIndexOfName)
                val _tmpSelectedStyle: Int
                _tmpSelectedStyle = _cursor.getInt(_cursorIndexOfSelectedStyle)
                // time is the only column read as a Long, and the other numeric columns are read
                // as Int.
                val _tmpTime: Long
                _tmpTime = _cursor.getLong(_cursorIndexOfTime)
                val _tmpTimeToReport: Int
                _tmpTimeToReport = _cursor.getInt(_cursorIndexOfTimeToReport)
                val _tmpInterval: Int
                _tmpInterval = _cursor.getInt(_cursorIndexOfInterval)
                _result = ShortcutToolDbData(_tmpId, _tmpFamily, _tmpType, _tmpName,
                    _tmpSelectedStyle, _tmpTime, _tmpTimeToReport, _tmpInterval)
            } else {
                _result = null
            }
            return _result
        } finally {
            _cursor.close()
            _timingSpan?.finish()
            _statement.release()
        }
    }
}
