/*
 * Persists WeatherWidgetData rows in the WeatherWidgetData table of a Room database, covering
 * insert-or-replace, delete by id, update by id and lookup by id. The three statement adapters are
 * created as property initializers, and each holds its SQL and the code that copies the entity's
 * 13 fields into placeholders. The write methods run one adapter in a transaction that commits
 * only if the adapter returns normally. findById reads the first matching row back into a new
 * entity, turning stored integers into the two Boolean flags. Each public method opens a child of
 * the current Sentry span, if any, and closes it in a finally block.
 */
package app.widget.dao

import android.database.Cursor
import androidx.room.EntityDeletionOrUpdateAdapter
import androidx.room.EntityInsertionAdapter
import androidx.room.RoomDatabase
import androidx.room.RoomSQLiteQuery
import androidx.room.RoomSQLiteQuery.Companion.acquire
import androidx.room.SharedSQLiteStatement
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.query
import androidx.sqlite.db.SupportSQLiteStatement
import app.widget.data.WeatherWidgetData
import io.sentry.ISpan
import io.sentry.Sentry
import io.sentry.SpanStatus

/**
 * All adapters and the lookup query share this database, and every write method opens its
 * transaction on it.
 */
class WeatherWidgetDaoImpl(val __db: RoomDatabase) : WidgetExtraDao {
    /**
     * Initialized where it is declared, so it exists as soon as construction reaches this line.
     * With OR REPLACE, a second insert with the same id overwrites the first row.
     */
    val __insertionAdapterOfWeatherWidgetData: EntityInsertionAdapter<WeatherWidgetData> =
        object : EntityInsertionAdapter<WeatherWidgetData>(__db) {
            // Placeholders 1 to 13 follow this column list, and bind below must keep the same
            // order.
            protected override fun createQuery(): String = "INSERT OR REPLACE INTO `WeatherWidgetData` (`id`,`family`,`type`,`name`,`updateTimeInMillis`,`data`,`yesterdayWeatherCode`,`yesterdayWeatherDay`,`todayWeatherCode`,`todayWeatherDay`,`isCentigrade`,`isDarkTheme`,`pattern`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?)"

            protected override fun bind(statement: SupportSQLiteStatement, value: WeatherWidgetData) {
                statement.bindLong(1, value.id.toLong())
                // Each nullable string gets an explicit bindNull because bindString accepts only
                // non-null values.
                if (value.family == null) {
                    statement.bindNull(2)
                } else {
                    statement.bindString(2, value.family)
                }
                if (value.type == null) {
                    statement.bindNull(3)
                } else {
                    statement.bindString(3, value.type)
                }
                if (value.name == null) {
                    statement.bindNull(4)
                } else {
                    statement.bindString(4, value.name)
                }
                // updateTimeInMillis is already a Long and is bound unchanged, while the Int
                // fields that follow are widened.
                statement.bindLong(5, value.updateTimeInMillis)
                if (value.data == null) {
                    statement.bindNull(6)
                } else {
                    statement.bindString(6, value.data)
                }
                statement.bindLong(7, value.yesterdayWeatherCode.toLong())
                statement.bindLong(8, value.yesterdayWeatherDay.toLong())
                statement.bindLong(9, value.todayWeatherCode.toLong())
                statement.bindLong(10, value.todayWeatherDay.toLong())
                // Booleans are stored as 1 or 0. findById turns any nonzero value back into true.
                statement.bindLong(11, (if (value.isCentigrade) 1 else 0).toLong())
                statement.bindLong(12, (if (value.isDarkTheme) 1 else 0).toLong())
                if (value.pattern == null) {
                    statement.bindNull(13)
                } else {
                    statement.bindString(13, value.pattern)
                }
            }
        }

    /**
     * A delete matches only on id, so the other fields of the passed entity play no part.
     */
    val __deletionAdapterOfWeatherWidgetData: EntityDeletionOrUpdateAdapter<WeatherWidgetData> =
        object : EntityDeletionOrUpdateAdapter<WeatherWidgetData>(__db) {
            protected override fun createQuery(): String = "DELETE FROM `WeatherWidgetData` WHERE `id` = ?"

            protected override fun bind(statement: SupportSQLiteStatement, value: WeatherWidgetData) {
                statement.bindLong(1, value.id.toLong())
            }
        }

    /**
     * Takes 14 parameters: the 13 column values followed by the id used in WHERE.
     */
    val __updateAdapterOfWeatherWidgetData: EntityDeletionOrUpdateAdapter<WeatherWidgetData> =
        object : EntityDeletionOrUpdateAdapter<WeatherWidgetData>(__db) {
            // OR ABORT fails the statement on a constraint conflict; a missing id just updates
            // zero rows.
            protected override fun createQuery(): String = "UPDATE OR ABORT `WeatherWidgetData` SET `id` = ?,`family` = ?,`type` = ?,`name` = ?,`updateTimeInMillis` = ?,`data` = ?,`yesterdayWeatherCode` = ?,`yesterdayWeatherDay` = ?,`todayWeatherCode` = ?,`todayWeatherDay` = ?,`isCentigrade` = ?,`isDarkTheme` = ?,`pattern` = ? WHERE `id` = ?"

            protected override fun bind(statement: SupportSQLiteStatement, value: WeatherWidgetData) {
                statement.bindLong(1, value.id.toLong())
                if (value.family == null) {
                    statement.bindNull(2)
                } else {
                    statement.bindString(2, value.family)
                }
                if (value.type == null) {
                    statement.bindNull(3)
                } else {
                    statement.bindString(3, value.type)
                }
                if (value.name == null) {
                    statement.bindNull(4)
                } else {
                    statement.bindString(4, value.name)
                }
                statement.bindLong(5, value.updateTimeInMillis)
                if (value.data == null) {
                    statement.bindNull(6)
                } else {
                    statement.bindString(6, value.data)
                }
                statement.bindLong(7, value.yesterdayWeatherCode.toLong())
                statement.bindLong(8, value.yesterdayWeatherDay.toLong())
                statement.bindLong(9, value.todayWeatherCode.toLong())
                statement.bindLong(10, value.todayWeatherDay.toLong())
                statement.bindLong(11, (if (value.isCentigrade) 1 else 0).toLong())
                statement.bindLong(12, (if (value.isDarkTheme) 1 else 0).toLong())
                if (value.pattern == null) {
                    statement.bindNull(13)
                } else {
                    statement.bindString(13, value.pattern)
                }
                // Index 14 repeats the id from index 1, so the row is found by the same id it
                // keeps.
                statement.bindLong(14, value.id.toLong())
            }
        }

    /**
     * Runs after the three property initializers above, because Kotlin runs initializers and init
     * blocks in the order they are written.
     */
    init {
        // Shared delete statement; built but never kept
        object : SharedSQLiteStatement(__db) {
            public override fun createQuery(): String = "DELETE FROM WeatherWidgetData where id = ?"
        }
    }

    override fun insert(localWidget: WeatherWidgetData): Long {
        // A null span, when none is active, makes every span call below a no-op.
        val _callableSpan: ISpan? = Sentry.getSpan()?.startChild("db.sql.room", "io.belvinor.android.box.db.dao.WeatherWidgetDao")
        __db.assertNotSuspendingTransaction()
        __db.beginTransaction()
        try {
            // Returns the rowid of the new row, or -1 when nothing was inserted. The transaction
            // commits only if this returns normally.
            val _result: Long = __insertionAdapterOfWeatherWidgetData.insertAndReturnId(localWidget)
            __db.setTransactionSuccessful()
            _callableSpan?.status = SpanStatus.OK
            return _result
        } finally {
            // Rolls back unless setTransactionSuccessful ran, for example when binding or
            // executing throws.
            __db.endTransaction()
            _callableSpan?.finish()
        }
    }

    override fun delete(vararg widgets: WeatherWidgetData): Int {
        val _callableSpan: ISpan? = Sentry.getSpan()?.startChild("db.sql.room", "io.belvinor.android.box.db.dao.WeatherWidgetDao")
        __db.assertNotSuspendingTransaction()
        __db.beginTransaction()
        try {
            // Runs the DELETE once for each passed entity and returns the summed row count. For
            // example, two entities with existing ids plus one unknown id give 2, and an empty
            // call gives 0.
            val _result: Int = __deletionAdapterOfWeatherWidgetData.handleMultiple(widgets)
            __db.setTransactionSuccessful()
            _callableSpan?.status = SpanStatus.OK
            return _result
        } finally {
            __db.endTransaction()
            _callableSpan?.finish()
        }
    }

    override fun update(vararg widgets: WeatherWidgetData): Int {
        val _callableSpan: ISpan? = Sentry.getSpan()?.startChild("db.sql.room", "io.belvinor.android.box.db.dao.WeatherWidgetDao")
        __db.assertNotSuspendingTransaction()
        __db.beginTransaction()
        try {
            // Updates each entity by its id within one transaction. An exception on any element
            // rolls back the earlier ones too.
            val _result: Int = __updateAdapterOfWeatherWidgetData.handleMultiple(widgets)
            __db.setTransactionSuccessful()
            _callableSpan?.status = SpanStatus.OK
            return _result
        } finally {
            __db.endTransaction()
            _callableSpan?.finish()
        }
    }

    /**
     * Public but not an override, so it is reachable only through this class and not through
     * WidgetExtraDao.
     */
    fun findById(widgetId: Int): WeatherWidgetData? {
        val _callableSpan: ISpan? = Sentry.getSpan()?.startChild("db.sql.room", "io.belvinor.android.box.db.dao.WeatherWidgetDao")
        val _sql: String = "SELECT * FROM WeatherWidgetData where id = ?"
        // Pooled query with one slot for the id; released back to the pool in finally.
        val _statement: RoomSQLiteQuery = acquire(_sql, 1)
        var _argIndex: Int = 1
        _statement.bindLong(_argIndex, widgetId.toLong())
        __db.assertNotSuspendingTransaction()
        // Plain query with no cursor copy and no cancellation signal.
        val _cursor: Cursor = query(__db, _statement, false, null)
        try {
            // Looks up column positions by name; a column missing from the table throws before any
            // row is read.
            val _cursorIndexOfId: Int = getColumnIndexOrThrow(_cursor, "id")
            val _cursorIndexOfFamily: Int = getColumnIndexOrThrow(_cursor, "family")
            val _cursorIndexOfType: Int = getColumnIndexOrThrow(_cursor, "type")
            val _cursorIndexOfName: Int = getColumnIndexOrThrow(_cursor, "name")
            val _cursorIndexOfUpdateTimeInMillis: Int = getColumnIndexOrThrow(_cursor,
                    "updateTimeInMillis")
            val _cursorIndexOfData: Int = getColumnIndexOrThrow(_cursor, "data")
            val _cursorIndexOfYesterdayWeatherCode: Int = getColumnIndexOrThrow(_cursor,
                    "yesterdayWeatherCode")
            val _cursorIndexOfYesterdayWeatherDay: Int = getColumnIndexOrThrow(_cursor,
                    "yesterdayWeatherDay")
            val _cursorIndexOfTodayWeatherCode: Int = getColumnIndexOrThrow(_cursor,
                    "todayWeatherCode")
            val _cursorIndexOfTodayWeatherDay: Int = getColumnIndexOrThrow(_cursor,
                    "todayWeatherDay")
            val _cursorIndexOfIsCentigrade: Int = getColumnIndexOrThrow(_cursor, "isCentigrade")
            val _cursorIndexOfIsDarkTheme: Int = getColumnIndexOrThrow(_cursor, "isDarkTheme")
            val _cursorIndexOfPattern: Int = getColumnIndexOrThrow(_cursor, "pattern")
            val _result: WeatherWidgetData?
            if (_cursor.moveToFirst()) {
                val _tmpId: Int
                _tmpId = _cursor.getInt(_cursorIndexOfId)
                val _tmpFamily: String?
                _tmpFamily = _cursor.getString(_cursorIndexOfFamily)
                val _tmpType: String?
                _tmpType = _cursor.getString(_cursorIndexOfType)
                val _tmpName: String?
                _tmpName = _cursor.getString(_cursorIndexOfName)
                val _tmpUpdateTimeInMillis: Long
                // Numeric columns are read with no isNull check, and getString returns null for
                // NULL text.
                _tmpUpdateTimeInMillis = _cursor.getLong(_cursorIndexOfUpdateTimeInMillis)
                val _tmpData: String?
                _tmpData = _cursor.getString(_cursorIndexOfData)
                val _tmpYesterdayWeatherCode: Int
                _tmpYesterdayWeatherCode = _cursor.getInt(_cursorIndexOfYesterdayWeatherCode)
                val _tmpYesterdayWeatherDay: Int
                _tmpYesterdayWeatherDay = _cursor.getInt(_cursorIndexOfYesterdayWeatherDay)
                val _tmpTodayWeatherCode: Int
                _tmpTodayWeatherCode = _cursor.getInt(_cursorIndexOfTodayWeatherCode)
                val _tmpTodayWeatherDay: Int
                _tmpTodayWeatherDay = _cursor.getInt(_cursorIndexOfTodayWeatherDay)
                val _tmpIsCentigrade: Boolean
                val _tmp: Int
                _tmp = _cursor.getInt(_cursorIndexOfIsCentigrade)
                // Reverses the 1/0 encoding used by the adapters. For example, a stored 1 or even
                // 2 reads as true, and only 0 reads as false.
                _tmpIsCentigrade = _tmp != 0
                val _tmpIsDarkTheme: Boolean
                val _tmp_1: Int
                _tmp_1 = _cursor.getInt(_cursorIndexOfIsDarkTheme)
                _tmpIsDarkTheme = _tmp_1 != 0
                val _tmpPattern: String?
                _tmpPattern = _cursor.getString(_cursorIndexOfPattern)
                // Constructor arguments are positional and must match the entity's parameter
                // order.
                _result = WeatherWidgetData(_tmpId,_tmpFamily,_tmpType,_tmpName,_tmpUpdateTimeInMillis,_tmpData,_tmpYesterdayWeatherCode,_tmpYesterdayWeatherDay,_tmpTodayWeatherCode,_tmpTodayWeatherDay,_tmpIsCentigrade,_tmpIsDarkTheme,_tmpPattern)
            } else {
                _result = null
            }
            return _result
        } finally {
            // Cleanup runs on every exit: close the cursor, finish the span, release the pooled
            // query.
            _cursor.close()
            _callableSpan?.finish()
            _statement.release()
        }
    }
}
