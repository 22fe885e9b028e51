/*
 * Stores WidgetDraft rows in the MyLocalWidget table through Room with blocking calls. Insert,
 * delete and update wrap an adapter call in a transaction. The two finders run pooled two-argument
 * queries and map the first row into a new WidgetDraft. updateName binds three arguments into a
 * statement taken from a holder and gives it back afterwards. Each method opens an optional Sentry
 * child span of the current span and finishes it in a finally block, and all of them use the
 * adapters and statement holders created once when the DAO is constructed.
 */
package app.widget.dao

import android.database.Cursor
import androidx.room.RoomDatabase
import androidx.room.RoomSQLiteQuery
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.query
import androidx.sqlite.db.SupportSQLiteStatement
import app.widget.data.WidgetDraft
import io.sentry.Sentry
import io.sentry.SpanStatus

class MyLocalWidgetDaoImpl(val database: RoomDatabase) : DistanceWidgetDao {

    /**
     * Adapters and statement holders are created eagerly in the constructor against the one
     * database passed in, so each DAO instance keeps a single set that every call shares.
     */
    val insertionAdapter: WidgetEntityInsertAdapter =
        WidgetEntityInsertAdapter(database, 26)
    val deletionAdapter: MultiEntityDeletionOrUpdateAdapter =
        MultiEntityDeletionOrUpdateAdapter(database, 15)
    val updateAdapter: MultiEntityDeletionOrUpdateAdapter =
        MultiEntityDeletionOrUpdateAdapter(database, 16)
    val resetStatement: WidgetDeleteByIdStatement = WidgetDeleteByIdStatement(database, 19)
    val updateNameStatement: WidgetDeleteByIdStatement = WidgetDeleteByIdStatement(database, 20)
    val deleteAllStatement: WidgetDeleteByIdStatement = WidgetDeleteByIdStatement(database, 21)

    /**
     * The insert commits only if insertAndReturnId returns normally; an exception skips
     * setTransactionSuccessful, so endTransaction rolls back and the span finishes without an OK
     * status.
     */
    override fun insert(localWidget: WidgetDraft): Long {
        val _span = Sentry.getSpan()
        val _sentrySpan =
            _span?.startChild("db.sql.room", "io.belvinor.android.box.db.dao.MyLocalWidgetDao")
        database.assertNotSuspendingTransaction()
        database.beginTransaction()
        try {
            val _result = insertionAdapter.insertAndReturnId(localWidget)
            database.setTransactionSuccessful()
            if (_sentrySpan != null) {
                _sentrySpan.status = SpanStatus.OK
            }
            return _result
        } finally {
            database.endTransaction()
            if (_sentrySpan != null) {
                _sentrySpan.finish()
            }
        }
    }

    /**
     * All widgets in the vararg are handed over as one array inside one transaction, so a failure
     * on any of them rolls back the whole batch.
     */
    override fun delete(vararg widgets: WidgetDraft): Int {
        val _span = Sentry.getSpan()
        val _sentrySpan =
            _span?.startChild("db.sql.room", "io.belvinor.android.box.db.dao.MyLocalWidgetDao")
        database.assertNotSuspendingTransaction()
        database.beginTransaction()
        try {
            val _total = deletionAdapter.handleMultiple(widgets)
            database.setTransactionSuccessful()
            if (_sentrySpan != null) {
                _sentrySpan.status = SpanStatus.OK
            }
            return _total
        } finally {
            database.endTransaction()
            if (_sentrySpan != null) {
                _sentrySpan.finish()
            }
        }
    }

    /**
     * This follows the same pattern as delete, but with the update adapter; the returned count
     * comes from handleMultiple.
     */
    override fun update(vararg widgets: WidgetDraft): Int {
        val _span = Sentry.getSpan()
        val _sentrySpan =
            _span?.startChild("db.sql.room", "io.belvinor.android.box.db.dao.MyLocalWidgetDao")
        database.assertNotSuspendingTransaction()
        database.beginTransaction()
        try {
            val _total = updateAdapter.handleMultiple(widgets)
            database.setTransactionSuccessful()
            if (_sentrySpan != null) {
                _sentrySpan.status = SpanStatus.OK
            }
            return _total
        } finally {
            database.endTransaction()
            if (_sentrySpan != null) {
                _sentrySpan.finish()
            }
        }
    }

    /**
     * Parameters arrive as (widgetDataId, widgetType) but are bound in SQL order, type first at
     * index 1 and data id at index 2. The method returns null when no row matches, and only the
     * first row when several match.
     */
    fun findByTypeAndDataId(widgetDataId: Int, widgetType: String): WidgetDraft? {
        val _span = Sentry.getSpan()
        val _sentrySpan =
            _span?.startChild("db.sql.room", "io.belvinor.android.box.db.dao.MyLocalWidgetDao")
        val _sql: String = "SELECT * FROM MyLocalWidget where type = ? and widgetDataId = ?"
        val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire(_sql, 2)
        var _argIndex: Int = 1
        _statement.bindString(_argIndex, widgetType)
        _argIndex = 2
        _statement.bindLong(_argIndex, widgetDataId.toLong())
        database.assertNotSuspendingTransaction()
        // The query runs outside any explicit transaction; the false argument and null
        // cancellation signal pass straight to Room's query helper.
        val _cursor: Cursor = query(database, _statement, false, null)
        try {
            val _columnIndexOfId: Int = getColumnIndexOrThrow(_cursor, "id")
            val _columnIndexOfFamily: Int = getColumnIndexOrThrow(_cursor, "family")
            val _columnIndexOfType: Int = getColumnIndexOrThrow(_cursor, "type")
            // The widgetDataId column is copied into the draft's interval property and
            // widgetStyleId into selectedStyle, so the property names differ from the column
            // names.
            val _columnIndexOfInterval: Int = getColumnIndexOrThrow(_cursor, "widgetDataId")
            val _columnIndexOfSelectedStyle: Int =
                getColumnIndexOrThrow(_cursor, "widgetStyleId")
            val _columnIndexOfName: Int = getColumnIndexOrThrow(_cursor, "name")
            val _columnIndexOfPattern: Int = getColumnIndexOrThrow(_cursor, "pattern")
            val _result: WidgetDraft?
            if (_cursor.moveToFirst()) {
                val _item = WidgetDraft()
                val _tmpId: Int
                _tmpId = _cursor.getInt(_columnIndexOfId)
                _item.id = _tmpId
                val _tmpFamily: String
                _tmpFamily = _cursor.getString(_columnIndexOfFamily)
                _item.family = _tmpFamily
                val _tmpType: String
                _tmpType = _cursor.getString(_columnIndexOfType)
                _item.type = _tmpType
                val _tmpInterval: Int
                _tmpInterval = _cursor.getInt(_columnIndexOfInterval)
                _item.interval = _tmpInterval
                val _tmpSelectedStyle: Int
                _tmpSelectedStyle = _cursor.getInt(_columnIndexOfSelectedStyle)
                _item.selectedStyle = _tmpSelectedStyle
                // name and pattern are nullable, so isNull is checked before getString; for
                // example, a row stored with a NULL pattern gives a draft whose pattern is null.
                val _tmpName: String?
                if (_cursor.isNull(_columnIndexOfName)) {
                    _tmpName = null
                } else {
                    _tmpName = _cursor.getString(_columnIndexOfName)
                }
                _item.name = _tmpName
                val _tmpPattern: String?
                if (_cursor.isNull(_columnIndexOfPattern)) {
                    _tmpPattern = null
                } else {
                    _tmpPattern = _cursor.getString(_columnIndexOfPattern)
                }
                _item.pattern = _tmpPattern
                _result = _item
            } else {
                _result = null
            }
            return _result
        } finally {
            // The cursor is closed and the pooled query released even when mapping throws, so
            // neither leaks.
            _cursor.close()
            if (_sentrySpan != null) {
                _sentrySpan.finish()
            }
            _statement.release()
        }
    }

    /**
     * The mapping is the same as in findByTypeAndDataId, but both placeholders take strings: type
     * at index 1 and family at index 2, in the same order as the SQL text. This also returns null
     * on no match and takes only the first row otherwise.
     */
    fun findByTypeAndFamily(widgetType: String, family: String): WidgetDraft? {
        val _span = Sentry.getSpan()
        val _sentrySpan =
            _span?.startChild("db.sql.room", "io.belvinor.android.box.db.dao.MyLocalWidgetDao")
        val _sql: String = "SELECT * FROM MyLocalWidget where type = ? and family = ?"
        val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire(_sql, 2)
        var _argIndex: Int = 1
        _statement.bindString(_argIndex, widgetType)
        _argIndex = 2
        _statement.bindString(_argIndex, family)
        database.assertNotSuspendingTransaction()
        val _cursor: Cursor = query(database, _statement, false, null)
        try {
            val _columnIndexOfId: Int = getColumnIndexOrThrow(_cursor, "id")
            val _columnIndexOfFamily: Int = getColumnIndexOrThrow(_cursor, "family")
            val _columnIndexOfType: Int = getColumnIndexOrThrow(_cursor, "type")
            val _columnIndexOfInterval: Int = getColumnIndexOrThrow(_cursor, "widgetDataId")
            val _columnIndexOfSelectedStyle: Int =
                getColumnIndexOrThrow(_cursor, "widgetStyleId")
            val _columnIndexOfName: Int = getColumnIndexOrThrow(_cursor, "name")
            val _columnIndexOfPattern: Int = getColumnIndexOrThrow(_cursor, "pattern")
            val _result: WidgetDraft?
            if (_cursor.moveToFirst()) {
                val _item = WidgetDraft()
                val _tmpId: Int
                _tmpId = _cursor.getInt(_columnIndexOfId)
                _item.id = _tmpId
                val _tmpFamily: String
                _tmpFamily = _cursor.getString(_columnIndexOfFamily)
                _item.family = _tmpFamily
                val _tmpType: String
                _tmpType = _cursor.getString(_columnIndexOfType)
                _item.type = _tmpType
                val _tmpInterval: Int
                _tmpInterval = _cursor.getInt(_columnIndexOfInterval)
                _item.interval = _tmpInterval
                val _tmpSelectedStyle: Int
                _tmpSelectedStyle = _cursor.getInt(_columnIndexOfSelectedStyle)
                _item.selectedStyle = _tmpSelectedStyle
                val _tmpName: String?
                if (_cursor.isNull(_columnIndexOfName)) {
                    _tmpName = null
                } else {
                    _tmpName = _cursor.getString(_columnIndexOfName)
                }
                _item.name = _tmpName
                val _tmpPattern: String?
                if (_cursor.isNull(_columnIndexOfPattern)) {
                    _tmpPattern = null
                } else {
                    _tmpPattern = _cursor.getString(_columnIndexOfPattern)
                }
                _item.pattern = _tmpPattern
                _result = _item
            } else {
                _result = null
            }
            return _result
        } finally {
            _cursor.close()
            if (_sentrySpan != null) {
                _sentrySpan.finish()
            }
            _statement.release()
        }
    }

    /**
     * Arguments are bound before the transaction opens: name at 1, type at 2 and data id at 3. The
     * statement held by updateNameStatement must list its placeholders in that order. A null name
     * is bound as SQL NULL through bindNull, because bindString takes no null.
     */
    override fun updateName(widgetDataId: Int, widgetType: String, name: String?): Int {
        val _span = Sentry.getSpan()
        val _sentrySpan =
            _span?.startChild("db.sql.room", "io.belvinor.android.box.db.dao.MyLocalWidgetDao")
        database.assertNotSuspendingTransaction()
        val _stmt: SupportSQLiteStatement = updateNameStatement.acquire()
        var _argIndex: Int = 1
        if (name == null) {
            _stmt.bindNull(_argIndex)
        } else {
            _stmt.bindString(_argIndex, name)
        }
        _argIndex = 2
        _stmt.bindString(_argIndex, widgetType)
        _argIndex = 3
        _stmt.bindLong(_argIndex, widgetDataId.toLong())
        // The outer try returns the acquired statement to updateNameStatement even if
        // beginTransaction or the update throws.
        try {
            database.beginTransaction()
            try {
                // executeUpdateDelete gives the number of rows the statement changed, and that
                // count goes straight back to the caller.
                val _result: Int = _stmt.executeUpdateDelete()
                database.setTransactionSuccessful()
                if (_sentrySpan != null) {
                    _sentrySpan.status = SpanStatus.OK
                }
                return _result
            } finally {
                database.endTransaction()
                if (_sentrySpan != null) {
                    _sentrySpan.finish()
                }
            }
        } finally {
            updateNameStatement.release(_stmt)
        }
    }

}
