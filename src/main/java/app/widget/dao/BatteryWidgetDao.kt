/*
 * Gives BatteryWidgetDbData the same Room access as the other widget DAOs: an id lookup that maps
 * the first matching row, and insert, update and delete calls that each run one adapter call
 * inside their own transaction. Every call opens a Sentry child span only when a parent span
 * exists, and finishes it in a finally block.
 */
package app.widget.dao

import androidx.room.RoomDatabase
import androidx.room.RoomSQLiteQuery
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.query
import app.widget.data.BatteryWidgetDbData
import io.sentry.Sentry
import io.sentry.SpanStatus

class BatteryWidgetDao(val database: RoomDatabase) : BatteryWidgetDao2 {
    /**
     * Shared by all inserts and created with its own integer argument.
     */
    val insertAdapter = WidgetEntityInsertAdapter(database, 1)
    val deleteAdapter = WidgetEntityDeleteUpdateAdapter(database, 2)
    val updateAdapter = WidgetEntityDeleteUpdateAdapter(database, 3)

    init {
        // Created but not kept.
        WidgetDeleteByIdStatement(database, 1)
    }

    override fun findById(id: Int): BatteryWidgetDbData? {
        val span = Sentry.getSpan()
        val spanRoom = span?.startChild("db.sql.room", "io.belvinor.android.box.db.dao.BatteryWidgetDao")
        val sql = "SELECT * FROM BatteryWidgetDbData where id = ?"
        val argCount = 1
        val statement = RoomSQLiteQuery.acquire(sql, argCount)

        // Placeholders count from 1; the Int id is widened because Room binds integers as Long.
        statement.bindLong(1, id.toLong())

        database.assertNotSuspendingTransaction()
        val cursor = query(database, statement, false, null)
        try {
            val idx0 = getColumnIndexOrThrow(cursor, "id")
            // A missing selectedTheme or style column throws here instead of yielding null, so a
            // column rename must be matched in these names.
            val idx1 = getColumnIndexOrThrow(cursor, "selectedTheme")
            val idx2 = getColumnIndexOrThrow(cursor, "style")

            var result: BatteryWidgetDbData? = null
            if (cursor.moveToFirst()) {
                // Arguments follow the lookup order: a row with id 5, selectedTheme 2 and style 1
                // becomes BatteryWidgetDbData(5, 2, 1).
                result = BatteryWidgetDbData(
                    cursor.getInt(idx0),
                    cursor.getInt(idx1),
                    cursor.getInt(idx2)
                )
            }

            return result
        } finally {
            cursor.close()
            spanRoom?.finish()
            // Releasing the statement last returns it to Room's shared pool for reuse by later
            // queries.
            statement.release()
        }
    }

    override fun delete(vararg widgets: BatteryWidgetDbData): Int {
        val span = Sentry.getSpan()
        val spanRoom = span?.startChild("db.sql.room", "io.belvinor.android.box.db.dao.BatteryWidgetDao")
        database.assertNotSuspendingTransaction()
        database.beginTransaction()
        return try {
            // Returns the adapter's count; an empty vararg still opens and commits a transaction.
            deleteAdapter.handleMultiple(widgets).also {
                database.setTransactionSuccessful()
                spanRoom?.status = SpanStatus.OK
            }
        } finally {
            database.endTransaction()
            spanRoom?.finish()
        }
    }

    override fun insert(localWidget: BatteryWidgetDbData): Long {
        val span = Sentry.getSpan()
        val spanRoom = span?.startChild("db.sql.room", "io.belvinor.android.box.db.dao.BatteryWidgetDao")
        database.assertNotSuspendingTransaction()
        database.beginTransaction()
        return try {
            insertAdapter.insertAndReturnId(localWidget).also {
                database.setTransactionSuccessful()
                // OK is set only on the success path. A failing insert leaves the status unset,
                // and endTransaction then rolls back.
                spanRoom?.status = SpanStatus.OK
            }
        } finally {
            database.endTransaction()
            spanRoom?.finish()
        }
    }

    override fun update(vararg widgets: BatteryWidgetDbData): Int {
        val span = Sentry.getSpan()
        val spanRoom = span?.startChild("db.sql.room", "io.belvinor.android.box.db.dao.BatteryWidgetDao")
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
