/*
 * Reads and writes DailyMoodWidgetDbData rows through Room. The blocking getAll, getById and
 * insert run on the caller's thread, while the suspend query and update hand their work to
 * CoroutinesRoom.execute. Every blocking method opens a Sentry child span when a span is active
 * and finishes it in its finally block. Each read builds a row the same way: id and theme are read
 * as ints, and the nullable weekMoods text column is turned into a list through
 * ServiceAdapter.parseJsonList. Both writes run between beginTransaction and endTransaction, so an
 * exception before setTransactionSuccessful rolls the write back.
 */
package app.widget.dao

import androidx.room.CoroutinesRoom
import androidx.room.RoomDatabase
import androidx.room.RoomSQLiteQuery
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.createCancellationSignal
import androidx.room.util.query
import app.platform.ServiceAdapter
import app.widget.data.DailyMoodWidgetDbData
import io.sentry.Sentry
import io.sentry.SpanStatus
import java.util.concurrent.Callable

class DailyMoodWidgetDaoImpl(
    val __db: RoomDatabase
) : DailyMoodWidgetDao {

    /**
     * Used only by insert to write a row and get back its id.
     */
    private val __insertAdapter = WidgetEntityInsertAdapter(__db, this, 8)
    /**
     * Used only by the suspend update, through handle().
     */
    val __deleteOrUpdateAdapter = WidgetEntityDeleteUpdateAdapter(__db, this, 14)

    override fun getAll(): ArrayList<DailyMoodWidgetDbData> {
        // A child span is opened only when Sentry has a current span; otherwise _tracer stays null
        // and every later tracer step is skipped.
        var span = Sentry.getSpan()
        val _tracer = if (span == null) null else span.startChild("db.sql.room", "io.belvinor.android.box.db.dao.DailyMoodWidgetDao")
        // The SQL names its columns in a fixed order, so the loop below reads them by position 0,
        // 1 and 2 without looking up indexes. The argument count is 0 because the query has no
        // placeholder.
        val _statement = RoomSQLiteQuery.acquire("SELECT `DailyMoodWidgetDbData`.`id` AS `id`, `DailyMoodWidgetDbData`.`theme` AS `theme`, `DailyMoodWidgetDbData`.`weekMoods` AS `weekMoods` FROM DailyMoodWidgetDbData", 0)
        // Room rejects this blocking call when it is made from a coroutine running inside a
        // suspending transaction.
        __db.assertNotSuspendingTransaction()
        val _cursor = query(__db, _statement, false, null)
        try {
            // The list is sized from the row count, so it does not need to grow. An empty table
            // gives an empty list, never null.
            val _result= ArrayList<DailyMoodWidgetDbData>(_cursor.count)
            while (_cursor.moveToNext()) {
                val _tmpId: Int
                _tmpId = _cursor.getInt(0)
                val _tmpTheme: Int
                _tmpTheme = _cursor.getInt(1)
                val _tmpWeekMoods: List<String>?
                val _tmp: String?
                if (_cursor.isNull(2)) {
                    _tmp = null
                } else {
                    _tmp = _cursor.getString(2)
                }
                // The cast is unchecked, so the list's elements are not verified to be strings
                // here.
                _tmpWeekMoods = ServiceAdapter.parseJsonList(_tmp) as List<String>?
                val _item: DailyMoodWidgetDbData = DailyMoodWidgetDbData(_tmpId,_tmpTheme,_tmpWeekMoods)
                _result.add(_item)
            }
            return _result
        } finally {
            // Cleanup closes the cursor, then finishes the span, then returns the statement to
            // Room's pool. The statement must not be used after release.
            _cursor.close()
            if (_tracer != null) {
                _tracer.finish()
            }
            _statement.release()
        }
    }

    override fun getById(id: Int): DailyMoodWidgetDbData? {
        var span = Sentry.getSpan()
        val _tracer = if (span == null) null else span.startChild("db.sql.room", "io.belvinor.android.box.db.dao.DailyMoodWidgetDao")
        // SELECT * leaves the column order to the table schema, so the indexes below are looked up
        // by name.
        val _statement = RoomSQLiteQuery.acquire("SELECT * FROM DailyMoodWidgetDbData where id = ?", 1)
        var _argIndex = 1
        // SQLite binding positions start at 1. The Int id is widened to Long for bindLong.
        _statement.bindLong(_argIndex, id.toLong())
        __db.assertNotSuspendingTransaction()
        val _cursor = query(__db, _statement, false, null)
        try {
            // This throws if a column is renamed or dropped, rather than silently reading the
            // wrong one.
            val _cursorIndexOfId = getColumnIndexOrThrow(_cursor, "id")
            val _cursorIndexOfTheme = getColumnIndexOrThrow(_cursor, "theme")
            val _cursorIndexOfWeekMoods = getColumnIndexOrThrow(_cursor, "weekMoods")
            val _result: DailyMoodWidgetDbData?
            if (_cursor.moveToFirst()) {
                val _tmpId: Int
                _tmpId = _cursor.getInt(_cursorIndexOfId)
                val _tmpTheme: Int
                _tmpTheme = _cursor.getInt(_cursorIndexOfTheme)
                val _tmpWeekMoods: List<String>?
                val _tmp: String?
                if (_cursor.isNull(_cursorIndexOfWeekMoods)) {
                    _tmp = null
                } else {
                    _tmp = _cursor.getString(_cursorIndexOfWeekMoods)
                }
                _tmpWeekMoods = ServiceAdapter.parseJsonList(_tmp) as List<String>?
                _result = DailyMoodWidgetDbData(_tmpId,_tmpTheme,_tmpWeekMoods)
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

    override fun insert(data: DailyMoodWidgetDbData): Long {
        var span = Sentry.getSpan()
        val _tracer = if (span == null) null else span.startChild("db.sql.room", "io.belvinor.android.box.db.dao.DailyMoodWidgetDao")
        __db.assertNotSuspendingTransaction()
        var _result : Long = 0
        // If insertAndReturnId throws, setTransactionSuccessful is skipped and endTransaction
        // rolls the insert back. The exception then propagates, so the starting value of 0 is
        // never returned from a failure.
        __db.beginTransaction()
        try {
            _result = __insertAdapter.insertAndReturnId(data)
            __db.setTransactionSuccessful()
            if (_tracer != null) {
                // The span is marked OK only on success. A failed insert still finishes the span,
                // but without that status.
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

    override suspend fun query(id: Int): DailyMoodWidgetDbData? {
        // Unlike the blocking reads, this statement is not released when its cursor closes.
        // Release waits for finalize on the Callable below.
        val _statement = RoomSQLiteQuery.acquire("SELECT * FROM DailyMoodWidgetDbData where id = ?", 1)
        var _argIndex = 1
        _statement.bindLong(_argIndex, id.toLong())
        // The signal lets cancellation of the calling coroutine cancel the running query.
        val cancellationSignal = createCancellationSignal()
        // The false argument means the read is not wrapped in a transaction. The Callable is
        // handed to Room's executor, and this function suspends until call() returns.
        return CoroutinesRoom.execute(__db, false, cancellationSignal, object : Callable<DailyMoodWidgetDbData?> {
            @Throws(Exception::class)
            public override fun call(): DailyMoodWidgetDbData? {
                val _cursor = query(__db, _statement, false, null)
                try {
                    val _cursorIndexOfId = getColumnIndexOrThrow(_cursor, "id")
                    val _cursorIndexOfTheme = getColumnIndexOrThrow(_cursor, "theme")
                    val _cursorIndexOfWeekMoods = getColumnIndexOrThrow(_cursor, "weekMoods")
                    val _result: DailyMoodWidgetDbData?
                    if (_cursor.moveToFirst()) {
                        val _tmpId: Int
                        _tmpId = _cursor.getInt(_cursorIndexOfId)
                        val _tmpTheme: Int
                        _tmpTheme = _cursor.getInt(_cursorIndexOfTheme)
                        val _tmpWeekMoods: List<String>?
                        val _tmp: String?
                        if (_cursor.isNull(_cursorIndexOfWeekMoods)) {
                            _tmp = null
                        } else {
                            _tmp = _cursor.getString(_cursorIndexOfWeekMoods)
                        }
                        _tmpWeekMoods = ServiceAdapter.parseJsonList(_tmp) as List<String>?
                        _result = DailyMoodWidgetDbData(_tmpId,_tmpTheme,_tmpWeekMoods)
                    } else {
                        _result = null
                    }
                    return _result
                } finally {
                    _cursor.close()
                }
            }

            // The pooled statement is released once the Callable object is garbage-collected, so
            // it stays bound for as long as call() may still run.
            protected fun finalize() {
                _statement.release()
            }
        })
    }

    override suspend fun update(dailyMoodWidgetDbData: DailyMoodWidgetDbData) {
        // The true argument sends the work to Room's transaction executor. call() still opens its
        // own transaction, so if handle() throws, the change is rolled back.
        CoroutinesRoom.execute(__db, true, object : Callable<Unit> {
            @Throws(Exception::class)
            public override fun call() {
                __db.beginTransaction()
                try {
                    // Any result of handle() is dropped, so callers of update cannot tell whether
                    // a row matched.
                    __deleteOrUpdateAdapter.handle(dailyMoodWidgetDbData)
                    __db.setTransactionSuccessful()
                } finally {
                    __db.endTransaction()
                }
            }
        })
    }

}
