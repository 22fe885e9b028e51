/*
 * Stores and loads WealthGodImageDbData rows through Room with blocking calls. insert, update and
 * delete each wrap one adapter call in a transaction, after Room's check against a suspending
 * transaction. When a Sentry span is active, each write also gets a child span that is marked OK
 * only on success. findById queries WealthGodImageDbData by id and maps the first row, including
 * an integer selectedStyle column, or returns null when nothing matches.
 */
package app.widget.dao

import android.database.Cursor
import androidx.room.RoomDatabase
import androidx.room.RoomSQLiteQuery
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.query
import app.widget.data.WealthGodImageDbData
import io.sentry.Sentry
import io.sentry.SpanStatus

/**
 * The database is kept private, so all reads and writes reach it only through these methods, on
 * the caller's thread.
 */
class WealthGodImageWidgetDaoImpl(private val database: RoomDatabase) : WidgetDataDao2 {

    /**
     * Backs insert(); the Long from insertAndReturnId is returned unchanged.
     */
    private val insertionAdapter = MultiEntityInsertionAdapter(database, 12)

    /**
     * Backs delete() only, although it has the same adapter type as updateAdapter.
     */
    private val deleteAdapter = WidgetEntityUpdateAdapter(database, 17)

    private val updateAdapter = WidgetEntityUpdateAdapter(database, 18)

    init {
        DeleteWidgetByIdStatement(database, 7)
    }

    /**
     * Inserts one entity in its own transaction; if the adapter throws, endTransaction rolls back
     * and the span closes with no status.
     */
    override fun insert(localWidget: WealthGodImageDbData): Long {
        val _span = Sentry.getSpan()
        val _sqliteSpan =
            _span?.startChild("db.sql.room", "io.belvinor.android.box.db.dao.WealthGodImageWidgetDao")
        database.assertNotSuspendingTransaction()
        database.beginTransaction()
        try {
            val _result = insertionAdapter.insertAndReturnId(localWidget)
            database.setTransactionSuccessful()
            if (_sqliteSpan != null) {
                _sqliteSpan.status = SpanStatus.OK
            }
            return _result
        } finally {
            database.endTransaction()
            _sqliteSpan?.finish()
        }
    }

    /**
     * Passes all given entities to updateAdapter in one transaction and returns the adapter's Int
     * result as is.
     */
    override fun update(vararg widgets: WealthGodImageDbData): Int {
        val _span = Sentry.getSpan()
        val _sqliteSpan =
            _span?.startChild("db.sql.room", "io.belvinor.android.box.db.dao.WealthGodImageWidgetDao")
        database.assertNotSuspendingTransaction()
        database.beginTransaction()
        try {
            val _result = updateAdapter.handleMultiple(widgets)
            database.setTransactionSuccessful()
            if (_sqliteSpan != null) {
                _sqliteSpan.status = SpanStatus.OK
            }
            return _result
        } finally {
            database.endTransaction()
            _sqliteSpan?.finish()
        }
    }

    /**
     * Removes the given entities in a single transaction; a failure part-way leaves no deletion
     * applied, because setTransactionSuccessful is never reached.
     */
    override fun delete(vararg widgets: WealthGodImageDbData): Int {
        val _span = Sentry.getSpan()
        val _sqliteSpan =
            _span?.startChild("db.sql.room", "io.belvinor.android.box.db.dao.WealthGodImageWidgetDao")
        database.assertNotSuspendingTransaction()
        database.beginTransaction()
        try {
            val _result = deleteAdapter.handleMultiple(widgets)
            database.setTransactionSuccessful()
            if (_sqliteSpan != null) {
                _sqliteSpan.status = SpanStatus.OK
            }
            return _result
        } finally {
            database.endTransaction()
            _sqliteSpan?.finish()
        }
    }

    /**
     * Returns the matching row or null; it opens no transaction and finishes the span without a
     * status.
     */
    override fun findById(id: Int): WealthGodImageDbData? {
        val _span = Sentry.getSpan()
        val _sqliteSpan =
            _span?.startChild("db.sql.room", "io.belvinor.android.box.db.dao.WealthGodImageWidgetDao")
        val _statement: RoomSQLiteQuery =
            RoomSQLiteQuery.acquire("SELECT * FROM WealthGodImageDbData where id = ?", 1)
        var _argIndex: Int = 1
        // The id is bound as a Long into the one slot reserved by acquire with an argument count
        // of 1.
        _statement.bindLong(_argIndex, id.toLong())
        database.assertNotSuspendingTransaction()
        val _cursor: Cursor = query(database, _statement, false, null)
        try {
            val _cursorIndexOfId: Int = getColumnIndexOrThrow(_cursor, "id")
            val _cursorIndexOfFamily: Int = getColumnIndexOrThrow(_cursor, "family")
            val _cursorIndexOfType: Int = getColumnIndexOrThrow(_cursor, "type")
            val _cursorIndexOfName: Int = getColumnIndexOrThrow(_cursor, "name")
            // All five columns are resolved by name before the row is read; a table without
            // selectedStyle fails here with IllegalArgumentException.
            val _cursorIndexOfSelectedStyle: Int = getColumnIndexOrThrow(_cursor,
                "selectedStyle")
            val _result: WealthGodImageDbData?
            if (_cursor.moveToFirst()) {
                val _tmpId: Int
                _tmpId = _cursor.getInt(_cursorIndexOfId)
                val _tmpFamily: String
                _tmpFamily = _cursor.getString(_cursorIndexOfFamily)
                val _tmpType: String
                _tmpType = _cursor.getString(_cursorIndexOfType)
                val _tmpName: String
                _tmpName = _cursor.getString(_cursorIndexOfName)
                val _tmpSelectedStyle: Int
                _tmpSelectedStyle = _cursor.getInt(_cursorIndexOfSelectedStyle)
                // The arguments are positional in the order id, family, type, name, selectedStyle,
                // so reordering the data class parameters means changing this call.
                _result =
                    WealthGodImageDbData(_tmpId, _tmpFamily, _tmpType, _tmpName, _tmpSelectedStyle)
            } else {
                _result = null
            }
            return _result
        } finally {
            // Closes the cursor, finishes the span and returns the query to Room's pool on the
            // found and not-found paths, and when an exception is thrown.
            _cursor.close()
            _sqliteSpan?.finish()
            _statement.release()
        }
    }
}
