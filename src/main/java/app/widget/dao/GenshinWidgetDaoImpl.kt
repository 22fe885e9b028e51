/*
 * Reads, inserts, updates and deletes GenshinWidgetDbData rows through Room on the calling thread,
 * tracing each call as a Sentry child span under "db.sql.room" when a parent span is active. The
 * constructor builds three adapters from the shared database. The three write methods each open a
 * transaction, hand the entities to one adapter, and commit only if that adapter returns without
 * throwing. findById runs a parameterized SELECT and maps at most one row into a
 * GenshinWidgetDbData. Every method begins with assertNotSuspendingTransaction, so none may be
 * called from inside a suspending Room transaction.
 */
package app.widget.dao

import android.database.Cursor
import androidx.room.RoomDatabase
import androidx.room.RoomSQLiteQuery
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.query
import app.widget.data.GenshinWidgetDbData
import io.sentry.ISpan
import io.sentry.Sentry
import io.sentry.SpanStatus

class GenshinWidgetDaoImpl(
    val database: RoomDatabase
) : FolderWidgetEntityDao {
    /**
     * Used only by insert, whose return value is this adapter's insertAndReturnId result.
     */
    val insertAdapter = WidgetEntityInsertAdapter(database, 18)

    /**
     * Used only by delete; update goes through updateAdapter instead.
     */
    val deleteAdapter = WidgetEntityDeleteUpdateAdapter(database, 29)

    val updateAdapter = MultiEntityDeletionOrUpdateAdapter(database, 0)

    init {
        WidgetDeleteByIdStatement(database, 11)
    }

    override fun findById(localId: Int): GenshinWidgetDbData? {
        // Sentry.getSpan() yields null when no span is bound, and the safe calls then turn every
        // tracing step in this method into a no-op.
        val _span: ISpan? = Sentry.getSpan()
        val _currentSpan: ISpan? = _span?.startChild("db.sql.room", "io.belvinor.android.box.db.dao.GenshinWidgetDao")
        var _result: GenshinWidgetDbData?
        val _sql: String = "SELECT * FROM GenshinWidgetDbData where id = ?"
        // acquire takes a pooled query sized for one bind argument; the release call in the
        // finally block returns it to Room's pool, so it must stay paired with this call.
        val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire(_sql, 1)
        var _argIndex: Int = 1
        // Bind positions are 1-based, and the Int id is widened to Long because SQLite binds
        // integers as 64-bit values.
        _statement.bindLong(_argIndex, localId.toLong())
        database.assertNotSuspendingTransaction()
        // false skips copying the cursor into memory and null passes no cancellation signal, so
        // the cursor reads live rows and must be closed in the finally block.
        val _cursor: Cursor = query(database, _statement, false, null)
        try {
            // Indexes are resolved by name before any row is read, so a table lacking any listed
            // column throws IllegalArgumentException even when no row matches the id.
            val _cursorIndexOfId: Int = getColumnIndexOrThrow(_cursor, "id")
            val _cursorIndexOfFamily: Int = getColumnIndexOrThrow(_cursor, "family")
            val _cursorIndexOfType: Int = getColumnIndexOrThrow(_cursor, "type")
            val _cursorIndexOfName: Int = getColumnIndexOrThrow(_cursor, "name")
            val _cursorIndexOfCookie: Int = getColumnIndexOrThrow(_cursor, "cookie")
            val _cursorIndexOfAllaRia: Int = getColumnIndexOrThrow(_cursor,
                    "allaRia")
            val _cursorIndexOfFromInternational: Int =
                    getColumnIndexOrThrow(_cursor, "fromInternational")
            val _cursorIndexOfTipText: Int = getColumnIndexOrThrow(_cursor, "tipText")
            val _cursorIndexOfUid: Int = getColumnIndexOrThrow(_cursor, "uid")
            val _cursorIndexOfRegion: Int = getColumnIndexOrThrow(_cursor, "region")
            val _cursorIndexOfLastRecord: Int = getColumnIndexOrThrow(_cursor, "lastRecord")
            // Only the first row is read; any further row matching the same id is ignored.
            if (_cursor.moveToFirst()) {
                val _tmpId: Int = _cursor.getInt(_cursorIndexOfId)
                val _tmpFamily: String? = _cursor.getString(_cursorIndexOfFamily)
                val _tmpType: String? = _cursor.getString(_cursorIndexOfType)
                val _tmpName: String? = _cursor.getString(_cursorIndexOfName)
                val _tmpCookie: String? = _cursor.getString(_cursorIndexOfCookie)
                val _tmpAllaRia: String? = _cursor.getString(_cursorIndexOfAllaRia)
                val _tmp: Int = _cursor.getInt(_cursorIndexOfFromInternational)
                // SQLite stores booleans as integers: 0 maps to false and any other value, for
                // example 1 or 2, maps to true.
                val _tmpFromInternational: Boolean = _tmp != 0
                val _tmpTipText: String? = _cursor.getString(_cursorIndexOfTipText)
                val _tmpUid: String? = _cursor.getString(_cursorIndexOfUid)
                val _tmpRegion: String? = _cursor.getString(_cursorIndexOfRegion)
                val _tmpLastRecord: String? = _cursor.getString(_cursorIndexOfLastRecord)
                // Every text column is asserted with !!, so a row that holds NULL in any of them
                // throws NullPointerException instead of returning a result.
                _result =
                        GenshinWidgetDbData(_tmpId,_tmpFamily!!,_tmpType!!,_tmpName!!,_tmpCookie!!,_tmpAllaRia!!,_tmpFromInternational,_tmpTipText!!,_tmpUid!!,_tmpRegion!!,_tmpLastRecord!!)
            } else {
                // A missing id yields null rather than an exception.
                _result = null
            }
        } finally {
            // Runs after success and after any throw: it closes the cursor, ends the span without
            // setting a status, and hands the query back to the pool.
            _cursor.close()
            _currentSpan?.finish()
            _statement.release()
        }
        return _result
    }

    override fun delete(vararg widgets: GenshinWidgetDbData): Int {
        val _span: ISpan? = Sentry.getSpan()
        val _currentSpan: ISpan? = _span?.startChild("db.sql.room", "io.belvinor.android.box.db.dao.GenshinWidgetDao")
        database.assertNotSuspendingTransaction()
        database.beginTransaction()
        try {
            val _result: Int = deleteAdapter.handleMultiple(widgets)
            // Reached only when handleMultiple returns normally; if it throws, endTransaction
            // rolls back the whole batch of deletions.
            database.setTransactionSuccessful()
            // OK is set only on success, so a failed delete finishes its span with no status.
            _currentSpan?.setStatus(SpanStatus.OK)
            return _result
        } finally {
            database.endTransaction()
            _currentSpan?.finish()
        }
    }

    override fun insert(localWidget: GenshinWidgetDbData): Long {
        val _span: ISpan? = Sentry.getSpan()
        val _currentSpan: ISpan? = _span?.startChild("db.sql.room", "io.belvinor.android.box.db.dao.GenshinWidgetDao")
        database.assertNotSuspendingTransaction()
        database.beginTransaction()
        try {
            // If the adapter throws, the transaction is never marked successful and the insert is
            // rolled back by endTransaction.
            val _result: Long = insertAdapter.insertAndReturnId(localWidget)
            database.setTransactionSuccessful()
            _currentSpan?.setStatus(SpanStatus.OK)
            return _result
        } finally {
            database.endTransaction()
            _currentSpan?.finish()
        }
    }

    override fun update(vararg widgets: GenshinWidgetDbData): Int {
        val _span: ISpan? = Sentry.getSpan()
        val _currentSpan: ISpan? = _span?.startChild("db.sql.room", "io.belvinor.android.box.db.dao.GenshinWidgetDao")
        database.assertNotSuspendingTransaction()
        database.beginTransaction()
        try {
            // All entities in the vararg go through one adapter call inside a single transaction,
            // so either every update commits or none does.
            val _result: Int = updateAdapter.handleMultiple(widgets)
            database.setTransactionSuccessful()
            _currentSpan?.setStatus(SpanStatus.OK)
            return _result
        } finally {
            database.endTransaction()
            _currentSpan?.finish()
        }
    }
}
