/*
 * Reads, inserts, deletes and updates PaintingWidgetDbData rows through the Room database held in
 * __db. Each of the four methods wraps its work in an optional Sentry child span. findById runs a
 * one-argument SELECT through a pooled RoomSQLiteQuery and maps the first row. The write methods
 * pass entities to insertion and deletion-or-update adapters built once in the constructor. Every
 * write opens a transaction, marks it successful only after its adapter returns, and ends it in
 * finally.
 */
package app.widget.dao

import android.database.Cursor
import androidx.room.RoomDatabase
import androidx.room.RoomSQLiteQuery
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.query
import app.widget.data.PaintingWidgetDbData
import io.sentry.ISpan
import io.sentry.Sentry
import io.sentry.SpanStatus

@Suppress("UNCHECKED_CAST", "ClassName")
class PaintingWidgetDaoImpl(
    val __db: RoomDatabase
) : ReminderWidgetEntityDao {
    val __insertAdapterOfPaintingWidgetDbData: MultiEntityInsertionAdapter =
        MultiEntityInsertionAdapter(__db, 0)

    val __deleteAdapterOfPaintingWidgetDbData: MultiEntityDeletionOrUpdateAdapter =
        MultiEntityDeletionOrUpdateAdapter(__db, 23)

    val __updateAdapterOfPaintingWidgetDbData: MultiEntityDeletionOrUpdateAdapter =
        MultiEntityDeletionOrUpdateAdapter(__db, 24)

    init {
        // The prepared statement is built but not kept.
        WidgetDeleteByIdStatement(__db, 25)
    }

    public fun findById(id: Int): PaintingWidgetDbData? {
        // A child span starts only if a span is already active; otherwise _childSpan stays null
        // and the later safe calls do nothing.
        val _parentSpan: ISpan? = Sentry.getSpan()
        val _childSpan: ISpan? = _parentSpan?.startChild("db.sql.room",
            "io.belvinor.android.box.db.dao.PaintingWidgetDao")
        val _sql: String = "SELECT * FROM PaintingWidgetDbData where id = ?"
        // The statement comes from Room's shared pool with one bind slot, so it must go back
        // through release in the finally block.
        val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire(_sql, 1)
        var _argIndex: Int = 1
        _statement.bindLong(_argIndex, id.toLong())
        // Room rejects this blocking call when a suspending transaction is active on the thread.
        __db.assertNotSuspendingTransaction()
        val _cursor: Cursor = query(__db, _statement, false, null)
        try {
            // Columns are looked up by name and throw if id or style is missing, so a schema
            // mismatch fails here rather than yielding wrong data.
            val _cursorIndexOfId: Int = getColumnIndexOrThrow(_cursor, "id")
            val _cursorIndexOfStyle: Int = getColumnIndexOrThrow(_cursor, "style")
            val _result: PaintingWidgetDbData?
            if (_cursor.moveToFirst()) {
                val _tmpId: Int
                _tmpId = _cursor.getInt(_cursorIndexOfId)
                val _tmpStyle: String
                // style goes into a non-null String, so a NULL stored in that column throws on
                // assignment.
                _tmpStyle = _cursor.getString(_cursorIndexOfStyle)
                _result = PaintingWidgetDbData(_tmpId,_tmpStyle)
            } else {
                _result = null
            }
            return _result
        } finally {
            _cursor.close()
            // This path never sets a span status, so the span finishes without OK even on success.
            _childSpan?.finish()
            _statement.release()
        }
    }

    public override fun delete(vararg widgets: PaintingWidgetDbData): Int {
        val _parentSpan: ISpan? = Sentry.getSpan()
        val _childSpan: ISpan? = _parentSpan?.startChild("db.sql.room",
            "io.belvinor.android.box.db.dao.PaintingWidgetDao")
        __db.assertNotSuspendingTransaction()
        // If handleMultiple throws, setTransactionSuccessful is skipped and endTransaction rolls
        // back every widget of this call together.
        __db.beginTransaction()
        try {
            val _result: Int = __deleteAdapterOfPaintingWidgetDbData.handleMultiple(widgets)
            __db.setTransactionSuccessful()
            _childSpan?.setStatus(SpanStatus.OK)
            return _result
        } finally {
            __db.endTransaction()
            _childSpan?.finish()
        }
    }

    public override fun insert(localWidget: PaintingWidgetDbData): Long {
        val _parentSpan: ISpan? = Sentry.getSpan()
        val _childSpan: ISpan? = _parentSpan?.startChild("db.sql.room",
            "io.belvinor.android.box.db.dao.PaintingWidgetDao")
        __db.assertNotSuspendingTransaction()
        __db.beginTransaction()
        try {
            // The id from insertAndReturnId is returned only after the transaction has been marked
            // successful.
            val _result: Long = __insertAdapterOfPaintingWidgetDbData.insertAndReturnId(localWidget)
            __db.setTransactionSuccessful()
            _childSpan?.setStatus(SpanStatus.OK)
            return _result
        } finally {
            __db.endTransaction()
            _childSpan?.finish()
        }
    }

    public override fun update(vararg widgets: PaintingWidgetDbData): Int {
        val _parentSpan: ISpan? = Sentry.getSpan()
        val _childSpan: ISpan? = _parentSpan?.startChild("db.sql.room",
            "io.belvinor.android.box.db.dao.PaintingWidgetDao")
        __db.assertNotSuspendingTransaction()
        __db.beginTransaction()
        try {
            // This uses the same transaction shape as delete: a failure part-way leaves no widget
            // of this call updated.
            val _result: Int = __updateAdapterOfPaintingWidgetDbData.handleMultiple(widgets)
            __db.setTransactionSuccessful()
            _childSpan?.setStatus(SpanStatus.OK)
            return _result
        } finally {
            __db.endTransaction()
            _childSpan?.finish()
        }
    }
}
