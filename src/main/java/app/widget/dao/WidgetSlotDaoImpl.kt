/*
 * Persists WidgetSlotData through Room with blocking calls and reads the whole WidgetSlotDbData
 * table back. The three write methods share one shape: check for a suspending transaction, begin a
 * transaction, run one adapter call, and mark success and OK status. They then end the transaction
 * and finish the optional Sentry span in finally. getAll selects ten aliased columns in a fixed
 * order and walks every row. It converts integer, nullable and JSON-backed columns into Kotlin
 * types and returns them in cursor order. A date value that the list parser turns into null makes
 * the whole call throw.
 */
package app.widget.dao

import android.database.Cursor
import androidx.room.RoomDatabase
import androidx.room.RoomSQLiteQuery
import androidx.room.util.query
import app.platform.ServiceAdapter
import app.widget.data.WidgetSlotData
import io.sentry.Sentry
import io.sentry.SpanStatus

class WidgetSlotDaoImpl(private val database: RoomDatabase) : WidgetLayoutDao {

    /**
     * Unlike deleteAdapter, this adapter also receives this DAO; insert() returns its
     * insertAndReturnId value directly.
     */
    private val insertionAdapter =
        MultiEntityInsertionAdapter(database, this, 15)

    private val deleteAdapter = WidgetEntityUpdateAdapter(database, 21)

    /**
     * Also built with this DAO, and used only by update().
     */
    private val updateAdapter =
        WidgetEntityUpdateAdapter(database, this, 22)

    init {
        DeleteWidgetByIdStatement(database, 9)
    }

    /**
     * Handles one entity per call; the Long from the adapter is returned only after the
     * transaction is marked successful.
     */
    override fun insert(localWidget: WidgetSlotData): Long {
        val _span = Sentry.getSpan()
        val _sqliteSpan =
            _span?.startChild("db.sql.room", "io.belvinor.android.box.db.dao.WidgetSlotDao")
        database.assertNotSuspendingTransaction()
        database.beginTransaction()
        try {
            val _result = insertionAdapter.insertAndReturnId(localWidget)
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
     * Updates all given entities in one transaction; an adapter exception skips
     * setTransactionSuccessful, so endTransaction discards every change.
     */
    override fun update(vararg widgets: WidgetSlotData): Int {
        val _span = Sentry.getSpan()
        val _sqliteSpan =
            _span?.startChild("db.sql.room", "io.belvinor.android.box.db.dao.WidgetSlotDao")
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
     * Deletes through deleteAdapter in one transaction, with the same rollback rule as update.
     */
    override fun delete(vararg widgets: WidgetSlotData): Int {
        val _span = Sentry.getSpan()
        val _sqliteSpan =
            _span?.startChild("db.sql.room", "io.belvinor.android.box.db.dao.WidgetSlotDao")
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
     * Returns every slot row in a new ArrayList, which is empty when the table has no rows; the
     * query takes no arguments, hence the 0 passed to acquire.
     */
    override fun getAll(): ArrayList<WidgetSlotData> {
        val _span = Sentry.getSpan()
        val _sqliteSpan =
            _span?.startChild("db.sql.room", "io.belvinor.android.box.db.dao.WidgetSlotDao")
        val _statement: RoomSQLiteQuery =
            RoomSQLiteQuery.acquire("SELECT `WidgetSlotDbData`.`id` AS `id`, `WidgetSlotDbData`.`showing` AS `showing`, `WidgetSlotDbData`.`lastShowTime` AS `lastShowTime`, `WidgetSlotDbData`.`dismissedTime` AS `dismissedTime`, `WidgetSlotDbData`.`link` AS `link`, `WidgetSlotDbData`.`imageLink` AS `imageLink`, `WidgetSlotDbData`.`displayedWidgetId` AS `displayedWidgetId`, `WidgetSlotDbData`.`date` AS `date`, `WidgetSlotDbData`.`recommendWidgetType` AS `recommendWidgetType`, `WidgetSlotDbData`.`recommendWidgetFamily` AS `recommendWidgetFamily` FROM WidgetSlotDbData",
            0)
        database.assertNotSuspendingTransaction()
        val _cursor: Cursor = query(database, _statement, false, null)
        try {
            // Indexes are fixed rather than looked up by name because the SELECT aliases each
            // column in exactly this order; changing the column list means renumbering these.
            val _cursorIndexOfId: Int = 0
            val _cursorIndexOfShowing: Int = 1
            val _cursorIndexOfLastShowTime: Int = 2
            val _cursorIndexOfDismissedTime: Int = 3
            val _cursorIndexOfLink: Int = 4
            val _cursorIndexOfImageLink: Int = 5
            val _cursorIndexOfDisplayWidgetId: Int = 6
            val _cursorIndexOfDate: Int = 7
            val _cursorIndexOfRecommendWidgetType: Int = 8
            val _cursorIndexOfRecommendWidgetFamily: Int = 9
            // The capacity is the row count, so adding every row never resizes the list.
            val _result: ArrayList<WidgetSlotData> = ArrayList<WidgetSlotData>(_cursor.getCount())
            // The cursor starts before the first row, so moveToNext visits each row once and
            // returns false after the last.
            while (_cursor.moveToNext()) {
                val _item: WidgetSlotData
                val _tmpId: String
                _tmpId = _cursor.getString(_cursorIndexOfId)
                val _tmpShowing: Boolean
                // SQLite stores this as an integer, and any non-zero value counts as showing: 1 or
                // 2 give true, and 0 gives false.
                _tmpShowing = _cursor.getInt(_cursorIndexOfShowing) != 0
                val _tmpLastShowTime: Long
                _tmpLastShowTime = _cursor.getLong(_cursorIndexOfLastShowTime)
                val _tmpDismissedTime: Long?
                if (_cursor.isNull(_cursorIndexOfDismissedTime)) {
                    _tmpDismissedTime = null
                } else {
                    _tmpDismissedTime = _cursor.getLong(_cursorIndexOfDismissedTime)
                }
                val _tmpLink: String
                _tmpLink = _cursor.getString(_cursorIndexOfLink)
                val _tmpImageLink: String
                _tmpImageLink = _cursor.getString(_cursorIndexOfImageLink)
                val _tmpDisplayWidgetId: Int
                _tmpDisplayWidgetId = _cursor.getInt(_cursorIndexOfDisplayWidgetId)
                val _tmpDate: List<String>
                // The date text is read as nullable, so a NULL column reaches the parser as null
                // instead of failing here.
                val _tmp: String?
                if (_cursor.isNull(_cursorIndexOfDate)) {
                    _tmp = null
                } else {
                    _tmp = _cursor.getString(_cursorIndexOfDate)
                }
                @Suppress("UNCHECKED_CAST")
                val _tmpDateList: List<String>? = ServiceAdapter.parseJsonList(_tmp) as List<String>?
                if (_tmpDateList == null) {
                    throw IllegalStateException("Expected NON-NULL 'kotlin.collections.List<kotlin.String>', but it was NULL.")
                } else {
                    _tmpDate = _tmpDateList
                }
                val _tmpRecommendWidgetType: String
                _tmpRecommendWidgetType = _cursor.getString(_cursorIndexOfRecommendWidgetType)
                val _tmpRecommendWidgetFamily: String
                _tmpRecommendWidgetFamily = _cursor.getString(_cursorIndexOfRecommendWidgetFamily)
                // The arguments follow the SELECT's column order, so a new column needs changes to
                // the query, the index list and this call together.
                _item =
                    WidgetSlotData(_tmpId, _tmpShowing, _tmpLastShowTime, _tmpDismissedTime, _tmpLink, _tmpImageLink, _tmpDisplayWidgetId, _tmpDate, _tmpRecommendWidgetType, _tmpRecommendWidgetFamily)
                _result.add(_item)
            }
            return _result
        } finally {
            // Runs after a normal return and after any exception above, so the cursor, span and
            // pooled query are never left open.
            _cursor.close()
            _sqliteSpan?.finish()
            _statement.release()
        }
    }
}
