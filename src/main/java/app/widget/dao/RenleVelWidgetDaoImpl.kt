/*
 * Provides Room access to RenleVelWidgetDbData rows: single insert, batch update and delete, a
 * full-table read and a lookup by id. Writes reuse adapters made in the constructor and run in one
 * transaction per call, so a batch either commits completely or not at all. Reads acquire a pooled
 * RoomSQLiteQuery and copy rows from a cursor into new entities. In finally they close the cursor,
 * end the optional Sentry span and release the statement. Every method first checks that it is not
 * running inside a suspending transaction.
 */
package app.widget.dao

import androidx.room.RoomDatabase
import androidx.room.RoomSQLiteQuery
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.query
import app.widget.data.RenleVelWidgetDbData
import io.sentry.Sentry
import io.sentry.SpanStatus

class RenleVelWidgetDaoImpl(private val database: RoomDatabase) : ScheduleWidgetEntityDao {
    /**
     * The adapters live as long as the DAO; update and delete use the same class and differ only
     * in the argument passed.
     */
    private val insertAdapter = WidgetEntityInsertAdapter(database, 12)
    private val deleteAdapter = WidgetEntityDeleteUpdateAdapter(database, 20)
    private val updateAdapter = WidgetEntityDeleteUpdateAdapter(database, 21)

    init {
        // The shared statement is created but never kept.
        WidgetDeleteByIdStatement(database, 7)
    }

    /**
     * Returns the Long from insertAndReturnId once the transaction is marked successful; if the
     * adapter throws, the insert is rolled back in finally.
     */
    override fun insert(localWidget: RenleVelWidgetDbData): Long {
        val parentSpan = Sentry.getSpan()
        // No active parent span means span is null, and all span calls below become no-ops.
        val span = parentSpan?.startChild("db.sql.room", "io.belvinor.android.box.db.dao.RenleVelWidgetDao")
        database.assertNotSuspendingTransaction()
        database.beginTransaction()
        try {
            val insertedId = insertAdapter.insertAndReturnId(localWidget)
            database.setTransactionSuccessful()
            span?.setStatus(SpanStatus.OK)
            return insertedId
        } finally {
            database.endTransaction()
            span?.finish()
        }
    }

    /**
     * Updates every given entity in one transaction and returns the count from handleMultiple. If
     * the adapter throws part way, endTransaction discards every change.
     */
    override fun update(vararg widgets: RenleVelWidgetDbData): Int {
        val parentSpan = Sentry.getSpan()
        val span = parentSpan?.startChild("db.sql.room", "io.belvinor.android.box.db.dao.RenleVelWidgetDao")
        database.assertNotSuspendingTransaction()
        database.beginTransaction()
        try {
            val count = updateAdapter.handleMultiple(widgets)
            database.setTransactionSuccessful()
            span?.setStatus(SpanStatus.OK)
            return count
        } finally {
            database.endTransaction()
            span?.finish()
        }
    }

    /**
     * Mirrors update with deleteAdapter; the OK status is set only when the whole batch succeeded.
     */
    override fun delete(vararg widgets: RenleVelWidgetDbData): Int {
        val parentSpan = Sentry.getSpan()
        val span = parentSpan?.startChild("db.sql.room", "io.belvinor.android.box.db.dao.RenleVelWidgetDao")
        database.assertNotSuspendingTransaction()
        database.beginTransaction()
        try {
            val count = deleteAdapter.handleMultiple(widgets)
            database.setTransactionSuccessful()
            span?.setStatus(SpanStatus.OK)
            return count
        } finally {
            database.endTransaction()
            span?.finish()
        }
    }

    /**
     * Returns a new list of all rows, which is empty for an empty table.
     */
    override fun getAll(): List<RenleVelWidgetDbData> {
        val parentSpan = Sentry.getSpan()
        val span = parentSpan?.startChild("db.sql.room", "io.belvinor.android.box.db.dao.RenleVelWidgetDao")
        // The aliases fix the column order to id, count, maxCount and nextRecoverAt, matching the
        // positional reads 0 to 3 below.
        val _sql = "SELECT `RenleVelWidgetDbData`.`id` AS `id`, `RenleVelWidgetDbData`.`count` AS `count`, `RenleVelWidgetDbData`.`maxCount` AS `maxCount`, `RenleVelWidgetDbData`.`nextRecoverAt` AS `nextRecoverAt` FROM RenleVelWidgetDbData"
        val _statement = RoomSQLiteQuery.acquire(_sql, 0)
        // Blocking reads must not run inside a suspending transaction, and this throws if they do.
        database.assertNotSuspendingTransaction()
        val _cursor = query(database, _statement, false, null)
        try {
            // Capacity comes from the cursor's row count, so adding rows never resizes the list.
            val _result = ArrayList<RenleVelWidgetDbData>(_cursor.count)
            while (_cursor.moveToNext()) {
                val _tmpId: Int
                _tmpId = _cursor.getInt(0)
                val _tmpCount: Int
                _tmpCount = _cursor.getInt(1)
                val _tmpMaxCount: Int
                _tmpMaxCount = _cursor.getInt(2)
                val _tmpNextRecoverAt: Long?
                _tmpNextRecoverAt = if (_cursor.isNull(3)) null else _cursor.getLong(3)
                _result.add(RenleVelWidgetDbData(_tmpId, _tmpCount, _tmpMaxCount, _tmpNextRecoverAt))
            }
            return _result
        } finally {
            _cursor.close()
            span?.finish()
            _statement.release()
        }
    }

    /**
     * Returns the first row with a matching id, or null when the query yields no rows.
     */
    override fun getById(id: Int): RenleVelWidgetDbData? {
        val parentSpan = Sentry.getSpan()
        val span = parentSpan?.startChild("db.sql.room", "io.belvinor.android.box.db.dao.RenleVelWidgetDao")
        val _sql = "SELECT * FROM RenleVelWidgetDbData where id = ?"
        val _statement = RoomSQLiteQuery.acquire(_sql, 1)
        var _argIndex = 1
        // The single placeholder is bound at index 1 with the id widened to Long.
        _statement.bindLong(_argIndex, id.toLong())
        database.assertNotSuspendingTransaction()
        val _cursor = query(database, _statement, false, null)
        try {
            // SELECT * gives table order, so each index is resolved by name; a missing column
            // throws before any row is read.
            val _columnIndexOfId = getColumnIndexOrThrow(_cursor, "id")
            val _columnIndexOfCount = getColumnIndexOrThrow(_cursor, "count")
            val _columnIndexOfMaxCount = getColumnIndexOrThrow(_cursor, "maxCount")
            val _columnIndexOfNextRecoverAt = getColumnIndexOrThrow(_cursor, "nextRecoverAt")
            val _result_1: RenleVelWidgetDbData?
            if (_cursor.moveToFirst()) {
                val _tmpId: Int
                _tmpId = _cursor.getInt(_columnIndexOfId)
                val _tmpCount: Int
                _tmpCount = _cursor.getInt(_columnIndexOfCount)
                val _tmpMaxCount: Int
                _tmpMaxCount = _cursor.getInt(_columnIndexOfMaxCount)
                val _tmpNextRecoverAt: Long?
                _tmpNextRecoverAt = if (_cursor.isNull(_columnIndexOfNextRecoverAt)) null else _cursor.getLong(_columnIndexOfNextRecoverAt)
                _result_1 = RenleVelWidgetDbData(_tmpId, _tmpCount, _tmpMaxCount, _tmpNextRecoverAt)
            } else {
                _result_1 = null
            }
            return _result_1
        } finally {
            // Cleanup runs on both return and exception: the cursor closes, the span finishes and
            // the statement goes back to its pool.
            _cursor.close()
            span?.finish()
            _statement.release()
        }
    }
}
