/*
 * Implements CountDownEventDao on a RoomDatabase. getAll reads every CountDownEventDbData row into
 * a list. insert, delete and update pass entities to adapters created once in the constructor and
 * wrap each call in a transaction. Each method starts a child of the current Sentry span if there
 * is one, asserts it is not inside a suspending transaction, and cleans up in finally so failures
 * still release the cursor, span and statement.
 */
package app.widget.dao

import androidx.room.RoomDatabase
import androidx.room.RoomSQLiteQuery
import androidx.room.util.query
import app.widget.data.CountDownEventDbData
import io.sentry.Sentry
import io.sentry.SpanStatus

/**
 * __db has to stay reachable from outside, because the inherited getByIds reads it after casting
 * to this class.
 */
class CountDownEventDaoImpl(val __db: RoomDatabase) : CountDownEventDao {
    val __insertionAdapterOfCountDownEventDbData: WidgetEntityInsertAdapter = WidgetEntityInsertAdapter(__db, 6)
    val __deleteAdapterOfCountDownEventDbData: WidgetEntityDeleteUpdateAdapter = WidgetEntityDeleteUpdateAdapter(__db, 10)
    val __updateAdapterOfCountDownEventDbData: WidgetEntityDeleteUpdateAdapter = WidgetEntityDeleteUpdateAdapter(__db, 11)

    init {
        // Constructed but not kept.
        WidgetDeleteByIdStatement(__db, 3)
    }

    override fun getAll(): java.util.ArrayList<CountDownEventDbData> {
        val parentSpan = Sentry.getSpan()

        val span = parentSpan?.startChild("db.sql.room", "io.belvinor.android.box.db.dao.CountDownEventDao")
        // The columns are listed explicitly with aliases, so their cursor positions are fixed: id
        // 0, eventName 1, eventDate 2, repeatMode 3, countMode 4. The reads below use those
        // positions instead of looking indices up by name, so this list and the reads must change
        // together.
        val _sql = "SELECT `CountDownEventDbData`.`id` AS `id`, `CountDownEventDbData`.`eventName` AS `eventName`, `CountDownEventDbData`.`eventDate` AS `eventDate`, `CountDownEventDbData`.`repeatMode` AS `repeatMode`, `CountDownEventDbData`.`countMode` AS `countMode` FROM CountDownEventDbData"
        val _statement = RoomSQLiteQuery.acquire(_sql, 0)
        __db.assertNotSuspendingTransaction()
        val _cursor = query(__db, _statement, false, null)
        try {
            // The list is sized from cursor.count; an empty table yields an empty list, not null.
            val _result = java.util.ArrayList<CountDownEventDbData>(_cursor.count)
            // The cursor starts before the first row, so moveToNext both advances to each row and
            // ends the loop after the last one.
            while (_cursor.moveToNext()) {
                val _item: CountDownEventDbData
                val _tmpId: Int
                _tmpId = _cursor.getInt(0)
                val _tmpEventName: String?
                _tmpEventName = _cursor.getString(1)
                val _tmpEventDate: String?
                _tmpEventDate = _cursor.getString(2)
                val _tmpRepeatMode: String?
                _tmpRepeatMode = _cursor.getString(3)
                val _tmpCountMode: String?
                _tmpCountMode = _cursor.getString(4)
                _item = CountDownEventDbData(_tmpId, _tmpEventName, _tmpEventDate, _tmpRepeatMode, _tmpCountMode)
                _result.add(_item)
            }
            return _result
        } finally {
            _cursor.close()
            span?.finish()
            _statement.release()
        }
    }

    override fun insert(localWidget: CountDownEventDbData): Long {
        val parentSpan = Sentry.getSpan()
        val span = parentSpan?.startChild("db.sql.room", "io.belvinor.android.box.db.dao.CountDownEventDao")

        __db.assertNotSuspendingTransaction()
        __db.beginTransaction()
        try {
            val _result = __insertionAdapterOfCountDownEventDbData.insertAndReturnId(localWidget)
            // Success is marked only after the adapter returns; a throw leaves the transaction
            // unmarked, so endTransaction rolls it back.
            __db.setTransactionSuccessful()
            span?.status = SpanStatus.OK
            return _result
        } finally {
            __db.endTransaction()
            span?.finish()
        }
    }

    override fun delete(vararg widgets: CountDownEventDbData): Int {
        val parentSpan = Sentry.getSpan()
        val span = parentSpan?.startChild("db.sql.room", "io.belvinor.android.box.db.dao.CountDownEventDao")

        __db.assertNotSuspendingTransaction()
        __db.beginTransaction()
        try {
            // The count from handleMultiple is returned as reported; passing no entities still
            // opens and commits an empty transaction.
            val _result = __deleteAdapterOfCountDownEventDbData.handleMultiple(widgets)
            __db.setTransactionSuccessful()
            span?.status = SpanStatus.OK
            return _result
        } finally {
            __db.endTransaction()
            span?.finish()
        }
    }

    override fun update(vararg widgets: CountDownEventDbData): Int {
        val parentSpan = Sentry.getSpan()
        val span = parentSpan?.startChild("db.sql.room", "io.belvinor.android.box.db.dao.CountDownEventDao")

        __db.assertNotSuspendingTransaction()
        __db.beginTransaction()
        try {
            // This follows the same transaction pattern as delete, using the update adapter.
            val _result = __updateAdapterOfCountDownEventDbData.handleMultiple(widgets)
            __db.setTransactionSuccessful()
            span?.status = SpanStatus.OK
            return _result
        } finally {
            __db.endTransaction()
            span?.finish()
        }
    }
}
