/*
 * Reads and writes WatermarkPhotoData rows in a Room database for blocking callers. Each write
 * method opens a Sentry child span when a span is active and runs one adapter call inside a
 * database transaction. It sets the span to OK only after the transaction is flagged successful,
 * so if an adapter throws, the transaction rolls back and the span closes with no status. The two
 * lookups bind an id into a pooled one-argument query against WatermarkPhotoDBData and map at most
 * the first row into a WatermarkPhotoData. They then close the cursor, finish the span and release
 * the query in a finally block.
 */
package app.widget.dao

import android.database.Cursor
import androidx.room.RoomDatabase
import androidx.room.RoomSQLiteQuery
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.query
import app.widget.data.WatermarkPhotoData
import io.sentry.Sentry
import io.sentry.SpanStatus

/**
 * The database is exposed as a JVM field, and every method below runs its SQL through it on the
 * caller's thread.
 */
class WatermarkPhotoWidgetDaoImpl(@JvmField val database: RoomDatabase) : WidgetBasicDao {

    /**
     * Backs insert(), which returns this adapter's insertAndReturnId value unchanged.
     */
    private val insertionAdapter = MultiEntityInsertionAdapter(database, 11)

    /**
     * Used only by delete(); the Int from its handleMultiple call is passed straight back to the
     * caller.
     */
    private val deleteAdapter = WidgetEntityUpdateAdapter(database, 15)

    /**
     * Used only by update(), in the same way deleteAdapter serves delete().
     */
    private val updateAdapter = WidgetEntityUpdateAdapter(database, 16)

    init {
        DeleteWidgetByIdStatement(database, 6)
    }

    override fun insert(localWidget: WatermarkPhotoData): Long {
        // Sentry.getSpan() gives the currently active span or null; with no active span the ?.
        // calls skip every tracing step and the database work runs untraced.
        val _span = Sentry.getSpan()
        val _sqliteSpan =
            _span?.startChild("db.sql.room", "io.belvinor.android.box.db.dao.WatermarkPhotoWidgetDao")
        // This is Room's check that a blocking transaction is not started from inside a suspending
        // transaction; it throws if one is active.
        database.assertNotSuspendingTransaction()
        database.beginTransaction()
        try {
            val _result = insertionAdapter.insertAndReturnId(localWidget)
            // This must come after the adapter call and before endTransaction; if
            // insertAndReturnId throws, this line is skipped and endTransaction rolls the insert
            // back.
            database.setTransactionSuccessful()
            // The span gets OK only on this success path; after an exception it is finished in the
            // finally block with no status set.
            if (_sqliteSpan != null) {
                _sqliteSpan.status = SpanStatus.OK
            }
            return _result
        } finally {
            // Runs on both paths, committing when the transaction was marked successful and
            // rolling back otherwise; the span is finished afterwards, so its timing covers the
            // commit or rollback.
            database.endTransaction()
            _sqliteSpan?.finish()
        }
    }

    /**
     * Applies all given entities in one transaction, so either every change the adapter makes is
     * kept or, if it throws, none is; an empty vararg still opens a transaction and hands an empty
     * array to the adapter.
     */
    override fun update(vararg widgets: WatermarkPhotoData): Int {
        val _span = Sentry.getSpan()
        val _sqliteSpan =
            _span?.startChild("db.sql.room", "io.belvinor.android.box.db.dao.WatermarkPhotoWidgetDao")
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
     * Uses the same transaction and span pattern as update, with deleteAdapter doing the work.
     */
    override fun delete(vararg widgets: WatermarkPhotoData): Int {
        val _span = Sentry.getSpan()
        val _sqliteSpan =
            _span?.startChild("db.sql.room", "io.belvinor.android.box.db.dao.WatermarkPhotoWidgetDao")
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
     * Returns the row whose id equals the argument, or null when none matches; unlike the write
     * methods it opens no transaction and never sets a span status.
     */
    public override fun findById(id: Int): WatermarkPhotoData? {
        val _span = Sentry.getSpan()
        val _sqliteSpan =
            _span?.startChild("db.sql.room", "io.belvinor.android.box.db.dao.WatermarkPhotoWidgetDao")
        // Borrows a pooled query with one bind slot; it must go back to the pool through release()
        // in the finally block, after the cursor is closed.
        val _statement: RoomSQLiteQuery =
            RoomSQLiteQuery.acquire("SELECT * FROM WatermarkPhotoDBData where id = ?", 1)
        var _argIndex: Int = 1
        // SQLite bind positions start at 1, so the id fills the single ? placeholder, widened from
        // Int to Long (for example, 42 binds as 42L).
        _statement.bindLong(_argIndex, id.toLong())
        database.assertNotSuspendingTransaction()
        // Passing false keeps the live cursor instead of an in-memory copy, and null means no
        // cancellation signal, so the cursor must be closed in finally.
        val _cursor: Cursor = query(database, _statement, false, null)
        try {
            // Columns are located by name, so a table lacking any of these six columns throws
            // IllegalArgumentException before a row is read.
            val _cursorIndexOfId: Int = getColumnIndexOrThrow(_cursor, "id")
            val _cursorIndexOfFamily: Int = getColumnIndexOrThrow(_cursor, "family")
            val _cursorIndexOfType: Int = getColumnIndexOrThrow(_cursor, "type")
            val _cursorIndexOfName: Int = getColumnIndexOrThrow(_cursor, "name")
            val _cursorIndexOfImagePath: Int = getColumnIndexOrThrow(_cursor, "imagePath")
            val _cursorIndexOfIconImagePath: Int =
                getColumnIndexOrThrow(_cursor, "iconImagePath")
            val _result: WatermarkPhotoData?
            if (_cursor.moveToFirst()) {
                val _tmpId: Int
                _tmpId = _cursor.getInt(_cursorIndexOfId)
                val _tmpFamily: String
                _tmpFamily = _cursor.getString(_cursorIndexOfFamily)
                val _tmpType: String
                _tmpType = _cursor.getString(_cursorIndexOfType)
                val _tmpName: String
                _tmpName = _cursor.getString(_cursorIndexOfName)
                val _tmpImagePath: String
                _tmpImagePath = _cursor.getString(_cursorIndexOfImagePath)
                val _tmpIconImagePath: String
                _tmpIconImagePath = _cursor.getString(_cursorIndexOfIconImagePath)
                _result =
                    WatermarkPhotoData(_tmpId, _tmpFamily, _tmpType, _tmpName, _tmpImagePath, _tmpIconImagePath)
            } else {
                _result = null
            }
            return _result
        } finally {
            // The cursor is closed before the query object returns to the pool, and this block
            // runs even when mapping throws.
            _cursor.close()
            _sqliteSpan?.finish()
            _statement.release()
        }
    }

    /**
     * Declared without override, so only callers holding this class type can reach it; it runs the
     * same query and mapping as findById and gives the same result for the same id.
     */
    public fun findWidgetById(id: Int): WatermarkPhotoData? {
        val _span = Sentry.getSpan()
        val _sqliteSpan =
            _span?.startChild("db.sql.room", "io.belvinor.android.box.db.dao.WatermarkPhotoWidgetDao")
        val _statement: RoomSQLiteQuery =
            RoomSQLiteQuery.acquire("SELECT * FROM WatermarkPhotoDBData where id = ?", 1)
        var _argIndex: Int = 1
        _statement.bindLong(_argIndex, id.toLong())
        database.assertNotSuspendingTransaction()
        val _cursor: Cursor = query(database, _statement, false, null)
        try {
            val _cursorIndexOfId: Int = getColumnIndexOrThrow(_cursor, "id")
            val _cursorIndexOfFamily: Int = getColumnIndexOrThrow(_cursor, "family")
            val _cursorIndexOfType: Int = getColumnIndexOrThrow(_cursor, "type")
            val _cursorIndexOfName: Int = getColumnIndexOrThrow(_cursor, "name")
            val _cursorIndexOfImagePath: Int = getColumnIndexOrThrow(_cursor, "imagePath")
            val _cursorIndexOfIconImagePath: Int =
                getColumnIndexOrThrow(_cursor, "iconImagePath")
            val _result: WatermarkPhotoData?
            if (_cursor.moveToFirst()) {
                val _tmpId: Int
                _tmpId = _cursor.getInt(_cursorIndexOfId)
                val _tmpFamily: String
                _tmpFamily = _cursor.getString(_cursorIndexOfFamily)
                val _tmpType: String
                _tmpType = _cursor.getString(_cursorIndexOfType)
                val _tmpName: String
                _tmpName = _cursor.getString(_cursorIndexOfName)
                val _tmpImagePath: String
                _tmpImagePath = _cursor.getString(_cursorIndexOfImagePath)
                val _tmpIconImagePath: String
                _tmpIconImagePath = _cursor.getString(_cursorIndexOfIconImagePath)
                _result =
                    WatermarkPhotoData(_tmpId, _tmpFamily, _tmpType, _tmpName, _tmpImagePath, _tmpIconImagePath)
            } else {
                _result = null
            }
            return _result
        } finally {
            _cursor.close()
            _sqliteSpan?.finish()
            _statement.release()
        }
    }
}
