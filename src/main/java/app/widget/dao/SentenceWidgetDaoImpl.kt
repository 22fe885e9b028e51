/*
 * Provides Room data access for SentenceWidgetDbData rows, which hold an integer id and an integer
 * theme. findById reads the first row matching an id through a pooled query. insert, delete and
 * update pass entities to adapters built once in the constructor. Every method opens an optional
 * Sentry child span under the current span and finishes it in finally. The three writes also run
 * inside a transaction that ends in finally and commits only if the adapter returns.
 */
package app.widget.dao

import android.database.Cursor
import androidx.room.RoomDatabase
import androidx.room.RoomSQLiteQuery
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.query
import app.widget.data.SentenceWidgetDbData
import io.sentry.ISpan
import io.sentry.Sentry
import io.sentry.SpanStatus

@Suppress("UNCHECKED_CAST", "ClassName")
class SentenceWidgetDaoImpl(
    val __db: RoomDatabase
) : PhotoWidgetBackupDao {
    val __insertAdapterOfSentenceWidgetDbData: MultiEntityInsertionAdapter =
        MultiEntityInsertionAdapter(__db, 2)

    val __deleteAdapterOfSentenceWidgetDbData: MultiEntityDeletionOrUpdateAdapter
            =
            MultiEntityDeletionOrUpdateAdapter(__db, 27)

    val __updateAdapterOfSentenceWidgetDbData: MultiEntityDeletionOrUpdateAdapter
            =
            MultiEntityDeletionOrUpdateAdapter(__db, 28)

    init {
        // The prepared statement is built but not kept.
        WidgetDeleteByIdStatement(__db, 27)
    }

    public fun findById(id: Int): SentenceWidgetDbData? {
        val _parentSpan: ISpan? = Sentry.getSpan()
        val _childSpan: ISpan? = _parentSpan?.startChild("db.sql.room",
            "io.belvinor.android.box.db.dao.SentenceWidgetDao")
        val _sql: String = "SELECT * FROM SentenceWidgetDbData where id = ?"
        val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire(_sql, 1)
        var _argIndex: Int = 1
        // The id is widened to Long because SQLite binds integers as 64-bit values; index 1 is the
        // single placeholder in _sql.
        _statement.bindLong(_argIndex, id.toLong())
        __db.assertNotSuspendingTransaction()
        // The pooled statement acquired above must be released in finally, after the cursor
        // closes, on both the found and not-found paths.
        val _cursor: Cursor = query(__db, _statement, false, null)
        try {
            val _cursorIndexOfId: Int = getColumnIndexOrThrow(_cursor, "id")
            val _cursorIndexOfTheme: Int = getColumnIndexOrThrow(_cursor, "theme")
            val _result: SentenceWidgetDbData?
            if (_cursor.moveToFirst()) {
                val _tmpId: Int
                _tmpId = _cursor.getInt(_cursorIndexOfId)
                val _tmpTheme: Int
                // theme is read as an Int straight into the constructor, with no null check or
                // conversion.
                _tmpTheme = _cursor.getInt(_cursorIndexOfTheme)
                _result = SentenceWidgetDbData(_tmpId,_tmpTheme)
            } else {
                _result = null
            }
            return _result
        } finally {
            _cursor.close()
            // No status is set, so even a successful lookup finishes its span without OK.
            _childSpan?.finish()
            _statement.release()
        }
    }

    public override fun delete(vararg widgets: SentenceWidgetDbData): Int {
        val _parentSpan: ISpan? = Sentry.getSpan()
        val _childSpan: ISpan? = _parentSpan?.startChild("db.sql.room",
            "io.belvinor.android.box.db.dao.SentenceWidgetDao")
        __db.assertNotSuspendingTransaction()
        // The transaction begins after the thread check and before the adapter call. An exception
        // from handleMultiple skips the success mark, so endTransaction rolls back the batch.
        __db.beginTransaction()
        try {
            val _result: Int =
                __deleteAdapterOfSentenceWidgetDbData.handleMultiple(widgets)
            __db.setTransactionSuccessful()
            _childSpan?.setStatus(SpanStatus.OK)
            return _result
        } finally {
            __db.endTransaction()
            _childSpan?.finish()
        }
    }

    public override fun insert(localWidget: SentenceWidgetDbData): Long {
        val _parentSpan: ISpan? = Sentry.getSpan()
        val _childSpan: ISpan? = _parentSpan?.startChild("db.sql.room",
            "io.belvinor.android.box.db.dao.SentenceWidgetDao")
        __db.assertNotSuspendingTransaction()
        __db.beginTransaction()
        try {
            // The returned Long is whatever insertAndReturnId yields for the single widget, and it
            // is returned only after the commit is marked.
            val _result: Long = __insertAdapterOfSentenceWidgetDbData.insertAndReturnId(localWidget)
            __db.setTransactionSuccessful()
            _childSpan?.setStatus(SpanStatus.OK)
            return _result
        } finally {
            __db.endTransaction()
            _childSpan?.finish()
        }
    }

    public override fun update(vararg widgets: SentenceWidgetDbData): Int {
        val _parentSpan: ISpan? = Sentry.getSpan()
        val _childSpan: ISpan? = _parentSpan?.startChild("db.sql.room",
            "io.belvinor.android.box.db.dao.SentenceWidgetDao")
        __db.assertNotSuspendingTransaction()
        __db.beginTransaction()
        try {
            // This has the same shape as delete: the count from handleMultiple is returned only if
            // the whole batch succeeds.
            val _result: Int =
                __updateAdapterOfSentenceWidgetDbData.handleMultiple(widgets)
            __db.setTransactionSuccessful()
            _childSpan?.setStatus(SpanStatus.OK)
            return _result
        } finally {
            __db.endTransaction()
            _childSpan?.finish()
        }
    }
}
