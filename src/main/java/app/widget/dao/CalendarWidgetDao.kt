/*
 * Handles CalendarWidgetDbData rows in a RoomDatabase. An id lookup maps the first matching row to
 * id, theme and style, and the insert, update and delete calls are transactional and delegated to
 * adapters built once in the constructor. Each call opens a Sentry child span when a parent span
 * is active and finishes it whether or not the work succeeds.
 */
package app.widget.dao

import androidx.room.RoomDatabase
import androidx.room.RoomSQLiteQuery
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.query
import app.widget.data.CalendarWidgetDbData
import io.sentry.Sentry
import io.sentry.SpanStatus

class CalendarWidgetDao(val database: RoomDatabase) : NormalWidgetDao {

    val insertAdapter = WidgetEntityInsertAdapter(database, 4)

    /**
     * Same adapter class as updateAdapter; only the integer passed in differs.
     */
    val deleteAdapter = WidgetEntityDeleteUpdateAdapter(database, 7)

    val updateAdapter = WidgetEntityDeleteUpdateAdapter(database, 8)

    init {
        // Created but not kept.
        WidgetDeleteByIdStatement(database, 2)
    }

    /**
     * Declared without override, so callers reach it only through a CalendarWidgetDao reference,
     * not through NormalWidgetDao.
     */
    fun findById(id: Int): CalendarWidgetDbData? {
        val span = Sentry.getSpan()
        val spanRoom =
            span?.startChild("db.sql.room", "io.belvinor.android.box.db.dao.CalendarWidgetDao")
        val sql = "SELECT * FROM CalendarWidgetDbData where id = ?"
        val argCount = 1
        val statement = RoomSQLiteQuery.acquire(sql, argCount)

        statement.bindLong(1, id.toLong())

        // Room's check that this blocking query is not issued from a suspending transaction
        // context.
        database.assertNotSuspendingTransaction()
        val cursor = query(database, statement, false, null)
        try {
            val idx0 = getColumnIndexOrThrow(cursor, "id")
            val idx1 = getColumnIndexOrThrow(cursor, "theme")
            val idx2 = getColumnIndexOrThrow(cursor, "style")

            var result: CalendarWidgetDbData? = null
            // Example: a row with id 3, theme 7 and style 0 yields CalendarWidgetDbData(3, 7, 0),
            // and an empty cursor yields null.
            if (cursor.moveToFirst()) {
                result = CalendarWidgetDbData(
                    cursor.getInt(idx0),
                    cursor.getInt(idx1),
                    cursor.getInt(idx2)
                )
            }

            return result
        } finally {
            // The finally block also runs if a column lookup throws, so on that path the cursor is
            // still closed and the statement still released.
            cursor.close()
            spanRoom?.finish()
            statement.release()
        }
    }

    override fun delete(vararg widgets: CalendarWidgetDbData): Int {
        val span = Sentry.getSpan()
        val spanRoom =
            span?.startChild("db.sql.room", "io.belvinor.android.box.db.dao.CalendarWidgetDao")
        database.assertNotSuspendingTransaction()
        database.beginTransaction()
        return try {
            // Returns the adapter's count; the transaction commits only if handleMultiple returns
            // without throwing.
            deleteAdapter.handleMultiple(widgets).also {
                database.setTransactionSuccessful()
                spanRoom?.status = SpanStatus.OK
            }
        } finally {
            database.endTransaction()
            spanRoom?.finish()
        }
    }

    override fun insert(localWidget: CalendarWidgetDbData): Long {
        val span = Sentry.getSpan()
        val spanRoom =
            span?.startChild("db.sql.room", "io.belvinor.android.box.db.dao.CalendarWidgetDao")
        database.assertNotSuspendingTransaction()
        database.beginTransaction()
        return try {
            // The returned Long is the adapter's insert id, handed back after the transaction is
            // marked successful.
            insertAdapter.insertAndReturnId(localWidget).also {
                database.setTransactionSuccessful()
                spanRoom?.status = SpanStatus.OK
            }
        } finally {
            database.endTransaction()
            spanRoom?.finish()
        }
    }

    override fun update(vararg widgets: CalendarWidgetDbData): Int {
        val span = Sentry.getSpan()
        val spanRoom =
            span?.startChild("db.sql.room", "io.belvinor.android.box.db.dao.CalendarWidgetDao")
        database.assertNotSuspendingTransaction()
        database.beginTransaction()
        return try {
            updateAdapter.handleMultiple(widgets).also {
                database.setTransactionSuccessful()
                // The span status is set before endTransaction, so an OK status reflects the
                // adapter call, not the commit itself.
                spanRoom?.status = SpanStatus.OK
            }
        } finally {
            database.endTransaction()
            spanRoom?.finish()
        }
    }
}
