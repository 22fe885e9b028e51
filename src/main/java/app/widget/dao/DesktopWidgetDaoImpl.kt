/*
 * Stores and reads desktop widget rows through Room, mapping each row onto a WidgetFormState,
 * which is imported as DesktopWidget. The blocking reads acquire a pooled RoomSQLiteQuery, bind
 * any arguments, walk the cursor and release the statement in finally. The writes go through
 * prebuilt adapters or a shared delete statement inside a transaction. Every method except
 * getWidgetForm opens a Sentry child span when one is active, finishes it in finally, and marks it
 * OK only after a write has been marked successful. insertWidget pairs insert with a reload of
 * WidgetUtil.widgetInfoList.
 */
package app.widget.dao

import androidx.room.RoomDatabase
import androidx.room.RoomSQLiteQuery
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.query
import app.data.repository.WidgetRepository
import app.widget.data.WidgetFormState as DesktopWidget
import app.widget.util.WidgetUtil
import io.sentry.Sentry
import io.sentry.SpanStatus

class DesktopWidgetDaoImpl(
    val __db: RoomDatabase
) : DailyMoodWidgetBaseDao {

    /**
     * __insertAdapter backs insert, __deleteAdapter backs delete and __updateAdapter backs update.
     * All three are bound to __db.
     */
    private val __insertAdapter = WidgetEntityInsertAdapter(__db, 9)
    private val __deleteAdapter = WidgetEntityDeleteUpdateAdapter(__db, 15)
    private val __updateAdapter = WidgetEntityDeleteUpdateAdapter(__db, 16)

    /**
     * This single reusable statement serves deleteByAppWidgetId, and every acquire must be matched
     * by a release.
     */
    private val __deleteByIdStatement = WidgetDeleteByIdStatement(__db, 5)

    /**
     * Deletes every given widget in one transaction and returns the count from handleMultiple. If
     * that call throws, none of the deletes are kept.
     */
    override fun delete(vararg widgets: DesktopWidget): Int {
        var span = Sentry.getSpan()
        val _tracer = if (span == null) null else span.startChild("db.sql.room", "io.belvinor.android.box.db.dao.DesktopWidgetDao")
        __db.assertNotSuspendingTransaction()
        __db.beginTransaction()
        try {
            val _result : Int = __deleteAdapter.handleMultiple(widgets)
            __db.setTransactionSuccessful()
            if (_tracer != null) {
                _tracer.status = SpanStatus.OK
            }
            return _result
        } finally {
            __db.endTransaction()
            if (_tracer != null) {
                _tracer.finish()
            }
        }
    }

    override fun getAll(): ArrayList<DesktopWidget> {
        var span = Sentry.getSpan()
        val _tracer = if (span == null) null else span.startChild("db.sql.room", "io.belvinor.android.box.db.dao.DesktopWidgetDao")
        // Rows are read by column position, which matches the explicit column list in this SQL.
        // Reordering that list would shift values into other fields.
        val _statement = RoomSQLiteQuery.acquire("SELECT `DesktopWidget`.`id` AS `id`, `DesktopWidget`.`appWidgetId` AS `appWidgetId`, `DesktopWidget`.`type` AS `type`, `DesktopWidget`.`family` AS `family`, `DesktopWidget`.`widgetDataId` AS `widgetDataId` FROM DesktopWidget", 0)
        __db.assertNotSuspendingTransaction()
        val _cursor = query(__db, _statement, false, null)
        try {
            val _result= ArrayList<DesktopWidget>(_cursor.count)
            while (_cursor.moveToNext()) {
                // Columns land in fields as follows: id goes to layoutRow, appWidgetId to
                // layoutColumn, type to type, family to title, and widgetDataId to sizeLevel.
                // getByAppWidgetId and getByTypeAndFamily apply the same mapping by column name.
                val _item: DesktopWidget = DesktopWidget()
                _item.layoutRow = _cursor.getInt(0)
                _item.layoutColumn = _cursor.getInt(1)
                _item.type = _cursor.getString(2)
                _item.title = _cursor.getString(3)
                _item.sizeLevel = _cursor.getInt(4)
                _result.add(_item)
            }
            return _result
        } finally {
            _cursor.close()
            if (_tracer != null) {
                _tracer.finish()
            }
            _statement.release()
        }
    }

    /**
     * Inserts inside a transaction and returns the id the adapter reports. An exception rolls the
     * insert back and propagates.
     */
    override fun insert(localWidget: DesktopWidget): Long {
        var span = Sentry.getSpan()
        val _tracer = if (span == null) null else span.startChild("db.sql.room", "io.belvinor.android.box.db.dao.DesktopWidgetDao")
        __db.assertNotSuspendingTransaction()
        var _result : Long = 0
        __db.beginTransaction()
        try {
            _result = __insertAdapter.insertAndReturnId(localWidget)
            __db.setTransactionSuccessful()
            if (_tracer != null) {
                _tracer.status = SpanStatus.OK
            }
        } finally {
            __db.endTransaction()
            if (_tracer != null) {
                _tracer.finish()
            }
        }
        return _result
    }

    override fun insertWidget(desktopWidget: DesktopWidget): Long {
        val span = Sentry.getSpan()
        // There is no assertNotSuspendingTransaction here, but insert and getAll each make that
        // check themselves.
        val _tracer = span?.startChild("db.sql.room", "io.belvinor.android.box.db.dao.DesktopWidgetDao")
        // This outer transaction wraps insert's own transaction. On Android's SQLiteDatabase, an
        // inner transaction that ends without success makes the outer one roll back, and nothing
        // commits until the endTransaction below.
        __db.beginTransaction()
        try {
            // The new id is returned only after the cache reload succeeds. If getAll throws, the
            // insert is rolled back and widgetInfoList keeps its old value. The reload casts the
            // repository's DAO to DesktopWidgetDaoImpl, and that cast throws if the DAO is of any
            // other type.
            val insert = insert(desktopWidget)
            // Refresh the cached widget list inside the same transaction
            WidgetUtil.widgetInfoList = (WidgetRepository.getInstance().db.desktopWidgetDao() as DesktopWidgetDaoImpl).getAll()
            __db.setTransactionSuccessful()
            if (_tracer != null) {
                _tracer.status = SpanStatus.OK
            }
            return insert
        } finally {
            __db.endTransaction()
            if (_tracer != null) {
                _tracer.finish()
            }
        }
    }

    /**
     * Uses the same transaction and span pattern as delete, applied through __updateAdapter. The
     * returned Int is handleMultiple's count.
     */
    override fun update(vararg widgets: DesktopWidget): Int {
        var span = Sentry.getSpan()
        val _tracer = if (span == null) null else span.startChild("db.sql.room", "io.belvinor.android.box.db.dao.DesktopWidgetDao")
        __db.assertNotSuspendingTransaction()
        __db.beginTransaction()
        try {
            val _result : Int = __updateAdapter.handleMultiple(widgets)
            __db.setTransactionSuccessful()
            if (_tracer != null) {
                _tracer.status = SpanStatus.OK
            }
            return _result
        } finally {
            __db.endTransaction()
            if (_tracer != null) {
                _tracer.finish()
            }
        }
    }

    /** The stored form of one app widget (the widget providers' name for getByAppWidgetId). */
    fun getWidgetForm(appWidgetId: Int): DesktopWidget? = getByAppWidgetId(appWidgetId)

    override fun getByAppWidgetId(appWidgetId: Int): DesktopWidget? {
        var span = Sentry.getSpan()
        val _tracer = if (span == null) null else span.startChild("db.sql.room", "io.belvinor.android.box.db.dao.DesktopWidgetDao")
        // Matches on the appWidgetId column, not on id. The single argument is bound at position
        // 1.
        val _statement = RoomSQLiteQuery.acquire("SELECT * FROM DesktopWidget where appWidgetId = ?", 1)
        var _argIndex = 1
        _statement.bindLong(_argIndex, appWidgetId.toLong())
        __db.assertNotSuspendingTransaction()
        val _cursor = query(__db, _statement, false, null)
        try {
            val _cursorIndexOfId = getColumnIndexOrThrow(_cursor, "id")
            val _cursorIndexOfAppWidgetId = getColumnIndexOrThrow(_cursor, "appWidgetId")
            val _cursorIndexOfType = getColumnIndexOrThrow(_cursor, "type")
            val _cursorIndexOfFamily = getColumnIndexOrThrow(_cursor, "family")
            val _cursorIndexOfWidgetDataId = getColumnIndexOrThrow(_cursor, "widgetDataId")
            // If several rows share the appWidgetId, only the first row the cursor returns is
            // used. When no row matches, the result is null.
            val _result: DesktopWidget?
            if (_cursor.moveToFirst()) {
                _result = DesktopWidget()
                _result.layoutRow = _cursor.getInt(_cursorIndexOfId)
                _result.layoutColumn = _cursor.getInt(_cursorIndexOfAppWidgetId)
                _result.type = _cursor.getString(_cursorIndexOfType)
                _result.title = _cursor.getString(_cursorIndexOfFamily)
                _result.sizeLevel = _cursor.getInt(_cursorIndexOfWidgetDataId)
            } else {
                _result = null
            }
            return _result
        } finally {
            _cursor.close()
            if (_tracer != null) {
                _tracer.finish()
            }
            _statement.release()
        }
    }

    override fun getByTypeAndFamily(type: String, family: String): ArrayList<DesktopWidget> {
        var span = Sentry.getSpan()
        val _tracer = if (span == null) null else span.startChild("db.sql.room", "io.belvinor.android.box.db.dao.DesktopWidgetDao")
        // There are two placeholders, so the argument count is 2: type binds to position 1 and
        // family to position 2. Swapping the binds would compare each value against the other
        // column.
        val _statement = RoomSQLiteQuery.acquire("SELECT * FROM DesktopWidget where type = ? and family = ?", 2)
        var _argIndex = 1
        _statement.bindString(_argIndex, type)
        _argIndex = 2
        _statement.bindString(_argIndex, family)
        __db.assertNotSuspendingTransaction()
        val _cursor = query(__db, _statement, false, null)
        try {
            val _cursorIndexOfId = getColumnIndexOrThrow(_cursor, "id")
            val _cursorIndexOfAppWidgetId = getColumnIndexOrThrow(_cursor, "appWidgetId")
            val _cursorIndexOfType = getColumnIndexOrThrow(_cursor, "type")
            val _cursorIndexOfFamily = getColumnIndexOrThrow(_cursor, "family")
            val _cursorIndexOfWidgetDataId = getColumnIndexOrThrow(_cursor, "widgetDataId")
            // When no widget has that type and family, the result is an empty list, not null.
            val _result= ArrayList<DesktopWidget>(_cursor.count)
            while (_cursor.moveToNext()) {
                val _item: DesktopWidget
                _item = DesktopWidget()
                _item.layoutRow = _cursor.getInt(_cursorIndexOfId)
                _item.layoutColumn = _cursor.getInt(_cursorIndexOfAppWidgetId)
                _item.type = _cursor.getString(_cursorIndexOfType)
                _item.title = _cursor.getString(_cursorIndexOfFamily)
                _item.sizeLevel = _cursor.getInt(_cursorIndexOfWidgetDataId)
                _result.add(_item)
            }
            return _result
        } finally {
            _cursor.close()
            if (_tracer != null) {
                _tracer.finish()
            }
            _statement.release()
        }
    }

    override fun deleteByAppWidgetId(appWidgetId: Int): Int {
        var span = Sentry.getSpan()
        val _tracer = if (span == null) null else span.startChild("db.sql.room", "io.belvinor.android.box.db.dao.DesktopWidgetDao")
        __db.assertNotSuspendingTransaction()
        // The shared statement is acquired before the transaction and released in the outer
        // finally, so it is returned even when the delete or the transaction fails.
        val _stmt = __deleteByIdStatement.acquire()
        var _argIndex = 1
        _stmt.bindLong(_argIndex, appWidgetId.toLong())
        try {
            __db.beginTransaction()
            try {
                // Returns the number of rows removed, which is 0 when no widget had that
                // appWidgetId.
                val _result : Int = _stmt.executeUpdateDelete()
                __db.setTransactionSuccessful()
                if (_tracer != null) {
                    _tracer.status = SpanStatus.OK
                }
                return _result
            } finally {
                __db.endTransaction()
                // The span is finished in the transaction's finally, before the statement is
                // released in the outer one.
                if (_tracer != null) {
                    _tracer.finish()
                }
            }
        } finally {
            __deleteByIdStatement.release(_stmt)
        }
    }
}
