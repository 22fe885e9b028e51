/*
 * Stores BluetoothAnimationDbData rows keyed by a text address through a RoomDatabase. The lookup
 * binds the address into a pooled query, reads twelve columns and converts the two integer flags
 * to booleans. Writes go through three adapters that are built once and reused, each inside a
 * transaction that commits only when the adapter returns normally. Sentry child spans wrap every
 * call when a parent span is active.
 */
package app.widget.dao

import androidx.room.RoomDatabase
import androidx.room.RoomSQLiteQuery
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.query
import app.widget.data.BluetoothAnimationDbData
import io.sentry.Sentry
import io.sentry.SpanStatus

class BluetoothAnimationDao(val database: RoomDatabase) : CountDownWidgetDao {

    val insertAdapter = WidgetEntityInsertAdapter(database, 3)

    val deleteAdapter = WidgetEntityDeleteUpdateAdapter(database, 5)

    val updateAdapter = WidgetEntityDeleteUpdateAdapter(database, 6)

    /**
     * The address is bound as given, with no normalisation before the comparison.
     */
    override fun findByAddress(address: String): BluetoothAnimationDbData? {
        val span = Sentry.getSpan()
        val spanRoom =
            span?.startChild("db.sql.room", "io.belvinor.android.box.db.dao.BluetoothAnimationDao")
        val sql = "SELECT * FROM BluetoothAnimationDbData where address = ?"
        val argCount = 1
        val statement = RoomSQLiteQuery.acquire(sql, argCount)

        statement.bindString(1, address)

        database.assertNotSuspendingTransaction()
        val cursor = query(database, statement, false, null)
        try {
            // All twelve columns must exist; any absent name throws IllegalArgumentException
            // before a row is read.
            val idx0 = getColumnIndexOrThrow(cursor, "address")
            val idx1 = getColumnIndexOrThrow(cursor, "deviceName")
            val idx2 = getColumnIndexOrThrow(cursor, "videoPath")
            val idx3 = getColumnIndexOrThrow(cursor, "customDeviceName")
            val idx4 = getColumnIndexOrThrow(cursor, "isEnhancedModeEnable")
            val idx5 = getColumnIndexOrThrow(cursor, "windowType")
            val idx6 = getColumnIndexOrThrow(cursor, "imagePath")
            val idx7 = getColumnIndexOrThrow(cursor, "audioPath")
            val idx8 = getColumnIndexOrThrow(cursor, "musicApp")
            val idx9 = getColumnIndexOrThrow(cursor, "theme")
            val idx10 = getColumnIndexOrThrow(cursor, "dismissDelay")
            val idx11 = getColumnIndexOrThrow(cursor, "popupEnable")

            var result: BluetoothAnimationDbData? = null
            // No match returns null; only the first matching row is mapped.
            if (cursor.moveToFirst()) {
                // Flags are stored as integers: isEnhancedModeEnable 1 gives true and 0 gives
                // false, and popupEnable works the same way, while dismissDelay stays a plain Int.
                // The argument order must follow the constructor exactly, because most values are
                // Strings and a swap would still compile.
                result = BluetoothAnimationDbData(
                    cursor.getString(idx0),
                    cursor.getString(idx1),
                    cursor.getString(idx2),
                    cursor.getString(idx3),
                    cursor.getInt(idx4) != 0,
                    cursor.getString(idx5),
                    cursor.getString(idx6),
                    cursor.getString(idx7),
                    cursor.getString(idx8),
                    cursor.getString(idx9),
                    cursor.getInt(idx10),
                    cursor.getInt(idx11) != 0
                )
            }

            return result
        } finally {
            // Cleanup runs on every exit from the try: the cursor is closed first, then the pooled
            // statement is released.
            cursor.close()
            spanRoom?.finish()
            statement.release()
        }
    }

    override fun delete(vararg widgets: BluetoothAnimationDbData): Int {
        val span = Sentry.getSpan()
        val spanRoom =
            span?.startChild("db.sql.room", "io.belvinor.android.box.db.dao.BluetoothAnimationDao")
        database.assertNotSuspendingTransaction()
        database.beginTransaction()
        return try {
            // The count from the adapter is returned as-is once the transaction is marked
            // successful.
            deleteAdapter.handleMultiple(widgets).also {
                database.setTransactionSuccessful()
                spanRoom?.status = SpanStatus.OK
            }
        } finally {
            database.endTransaction()
            spanRoom?.finish()
        }
    }

    override fun insert(localWidget: BluetoothAnimationDbData): Long {
        val span = Sentry.getSpan()
        val spanRoom =
            span?.startChild("db.sql.room", "io.belvinor.android.box.db.dao.BluetoothAnimationDao")
        database.assertNotSuspendingTransaction()
        database.beginTransaction()
        return try {
            // If the adapter throws, setTransactionSuccessful is skipped and endTransaction
            // discards the insert.
            insertAdapter.insertAndReturnId(localWidget).also {
                database.setTransactionSuccessful()
                spanRoom?.status = SpanStatus.OK
            }
        } finally {
            database.endTransaction()
            spanRoom?.finish()
        }
    }

    override fun update(vararg widgets: BluetoothAnimationDbData): Int {
        val span = Sentry.getSpan()
        val spanRoom =
            span?.startChild("db.sql.room", "io.belvinor.android.box.db.dao.BluetoothAnimationDao")
        database.assertNotSuspendingTransaction()
        database.beginTransaction()
        return try {
            // All rows in the vararg are updated in one transaction, so a failure partway through
            // also rolls back the earlier rows.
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
