/*
 * Reads, inserts, updates and deletes AliveWidgetDbData rows through a RoomDatabase, and times
 * each call with a Sentry child span when a parent span is active. The lookup maps the first row
 * of a pooled id query to an object. Each write passes its argument to one of three adapters
 * inside a transaction; the adapters are built once and shared by every call.
 */
package app.widget.dao

import androidx.room.RoomDatabase
import androidx.room.RoomSQLiteQuery
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.query
import app.widget.data.AliveWidgetDbData
import io.sentry.Sentry
import io.sentry.SpanStatus

class AliveWidgetDao2(val database: RoomDatabase) : AliveWidgetDao {

    /**
     * Built once and reused by every insert call; the row id it returns is passed back unchanged.
     */
    val insertAdapter = WidgetEntityInsertAdapter(database, 0)
    val deleteAdapter = WidgetEntityDeleteUpdateAdapter(database, 0)
    /**
     * Same class as deleteAdapter; only the integer it is built with differs.
     */
    val updateAdapter = WidgetEntityDeleteUpdateAdapter(database, 1)

    init {
        // Created but not kept.
        WidgetDeleteByIdStatement(database, 0)
    }

    override fun findById(id: Int): AliveWidgetDbData? {
        val span = Sentry.getSpan()
        // This is null when no span is active, so the safe calls skip every later span step and
        // the query still runs.
        val spanRoom = span?.startChild("db.sql.room", "io.belvinor.android.box.db.dao.AliveWidgetDao")
        val sql = "SELECT * FROM AliveWidgetDbData where id = ?"
        val argCount = 1
        val statement = RoomSQLiteQuery.acquire(sql, argCount)

        statement.bindLong(1, id.toLong())

        database.assertNotSuspendingTransaction()
        val cursor = query(database, statement, false, null)
        try {
            val idx0 = getColumnIndexOrThrow(cursor, "id")
            val idx1 = getColumnIndexOrThrow(cursor, "theme")

            var result: AliveWidgetDbData? = null
            // No match leaves result null; if several rows match, only the first is mapped.
            if (cursor.moveToFirst()) {
                result = AliveWidgetDbData(
                    cursor.getInt(idx0),
                    cursor.getInt(idx1)
                )
            }

            return result
        } finally {
            cursor.close()
            spanRoom?.finish()
            statement.release()
        }
    }

    override fun delete(vararg widgets: AliveWidgetDbData): Int {
        val span = Sentry.getSpan()
        val spanRoom = span?.startChild("db.sql.room", "io.belvinor.android.box.db.dao.AliveWidgetDao")
        database.assertNotSuspendingTransaction()
        database.beginTransaction()
        return try {
            deleteAdapter.handleMultiple(widgets).also {
                // Reached only after the adapter returns; if the adapter throws, endTransaction
                // rolls the delete back and the span is finished without an OK status.
                database.setTransactionSuccessful()
                spanRoom?.status = SpanStatus.OK
            }
        } finally {
            database.endTransaction()
            spanRoom?.finish()
        }
    }

    override fun insert(localWidget: AliveWidgetDbData): Long {
        val span = Sentry.getSpan()
        val spanRoom = span?.startChild("db.sql.room", "io.belvinor.android.box.db.dao.AliveWidgetDao")
        database.assertNotSuspendingTransaction()
        database.beginTransaction()
        return try {
            insertAdapter.insertAndReturnId(localWidget).also {
                database.setTransactionSuccessful()
                spanRoom?.status = SpanStatus.OK
            }
        } finally {
            database.endTransaction()
            spanRoom?.finish()
        }
    }

    override fun update(vararg widgets: AliveWidgetDbData): Int {
        val span = Sentry.getSpan()
        val spanRoom = span?.startChild("db.sql.room", "io.belvinor.android.box.db.dao.AliveWidgetDao")
        database.assertNotSuspendingTransaction()
        database.beginTransaction()
        return try {
            updateAdapter.handleMultiple(widgets).also {
                database.setTransactionSuccessful()
                spanRoom?.status = SpanStatus.OK
            }
        } finally {
            database.endTransaction()
            spanRoom?.finish()
        }
    }
}
