/*
 * Maps WidgetStyle objects to rows of the WidgetStyleDBData table, offering insert-or-replace,
 * delete and update by id, and lookups by id or by the pair widgetDataId and widgetType. The
 * entity properties are matched to columns by position: minWidth to id, minHeight to widgetDataId,
 * title to widgetType, scaleMode to background and themeColor to fontColor. On write, scaleMode
 * passes through the ServiceAdapter converter. On read, background is taken as a WidgetThemeType
 * ordinal and must not be null. Each write runs in its own transaction, and every public method
 * wraps its work in a child of the current Sentry span when one exists.
 */
package app.widget.dao

import android.database.Cursor
import androidx.room.EntityDeletionOrUpdateAdapter
import androidx.room.EntityInsertionAdapter
import androidx.room.RoomDatabase
import androidx.room.RoomSQLiteQuery
import androidx.room.RoomSQLiteQuery.Companion.acquire
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.query
import androidx.sqlite.db.SupportSQLiteStatement
import app.platform.ServiceAdapter
import app.widget.data.WidgetThemeType
import app.widget.data.WidgetStyle
import io.sentry.ISpan
import io.sentry.Sentry
import io.sentry.SpanStatus

/**
 * The insert, delete and update adapters all use this database, as do both query methods.
 */
class WidgetStyleDaoImpl(val __db: RoomDatabase) : ShortcutDao {
    val __insertionAdapterOfWidgetStyle: EntityInsertionAdapter<WidgetStyle>

    val __deletionAdapterOfWidgetStyle: EntityDeletionOrUpdateAdapter<WidgetStyle>

    val __updateAdapterOfWidgetStyle: EntityDeletionOrUpdateAdapter<WidgetStyle>

    /**
     * The one converter used by both adapters to turn scaleMode into the integer bound to the
     * background column.
     */
    val __backgroundStyleConverter: ServiceAdapter = ServiceAdapter(26)

    init {
        this.__insertionAdapterOfWidgetStyle = object : EntityInsertionAdapter<WidgetStyle>(__db) {
            // Five placeholders in column order, filled by bind below from minWidth, minHeight,
            // title, scaleMode and themeColor.
            protected override fun createQuery(): String = "INSERT OR REPLACE INTO `WidgetStyleDBData` (`id`,`widgetDataId`,`widgetType`,`background`,`fontColor`) VALUES (?,?,?,?,?)"

            protected override fun bind(statement: SupportSQLiteStatement, value: WidgetStyle) {
                // minWidth becomes the id column, so it is also the key that the delete and update
                // adapters match on.
                statement.bindLong(1, value.minWidth.toLong())
                statement.bindLong(2, value.minHeight.toLong())
                if (value.title == null) {
                    statement.bindNull(3)
                } else {
                    statement.bindString(3, value.title)
                }
                // Whatever scaleModeToInt returns is stored in background, and a null result is
                // stored as SQL NULL.
                val _tmp: Int? = __backgroundStyleConverter.scaleModeToInt(value.scaleMode)
                if (_tmp == null) {
                    statement.bindNull(4)
                } else {
                    statement.bindLong(4, _tmp.toLong())
                }
                if (value.themeColor == null) {
                    statement.bindNull(5)
                } else {
                    // The non-null assertion is needed because themeColor is a mutable property,
                    // so the null check above does not smart-cast it.
                    statement.bindLong(5, value.themeColor!!.toLong())
                }
            }
        }
        this.__deletionAdapterOfWidgetStyle = object : EntityDeletionOrUpdateAdapter<WidgetStyle>(__db) {
            protected override fun createQuery(): String = "DELETE FROM `WidgetStyleDBData` WHERE `id` = ?"

            protected override fun bind(statement: SupportSQLiteStatement, value: WidgetStyle) {
                // Deletes by the id column, filled from minWidth, whatever the other fields hold.
                statement.bindLong(1, value.minWidth.toLong())
            }
        }
        this.__updateAdapterOfWidgetStyle = object : EntityDeletionOrUpdateAdapter<WidgetStyle>(__db) {
            // Five SET values plus one WHERE id, six placeholders in all.
            protected override fun createQuery(): String = "UPDATE OR ABORT `WidgetStyleDBData` SET `id` = ?,`widgetDataId` = ?,`widgetType` = ?,`background` = ?,`fontColor` = ? WHERE `id` = ?"

            protected override fun bind(statement: SupportSQLiteStatement, value: WidgetStyle) {
                statement.bindLong(1, value.minWidth.toLong())
                statement.bindLong(2, value.minHeight.toLong())
                if (value.title == null) {
                    statement.bindNull(3)
                } else {
                    statement.bindString(3, value.title)
                }
                val _tmp: Int? = __backgroundStyleConverter.scaleModeToInt(value.scaleMode)
                if (_tmp == null) {
                    statement.bindNull(4)
                } else {
                    statement.bindLong(4, _tmp.toLong())
                }
                if (value.themeColor == null) {
                    statement.bindNull(5)
                } else {
                    statement.bindLong(5, value.themeColor!!.toLong())
                }
                // Index 6 is the WHERE key, taken from minWidth just like index 1, so the row
                // keeps its id.
                statement.bindLong(6, value.minWidth.toLong())
            }
        }
    }

    override fun insert(widgetStyle: WidgetStyle): Long {
        // The span is null when none is active, and every span call then does nothing.
        val _callableSpan: ISpan? = Sentry.getSpan()?.startChild("db.sql.room", "io.belvinor.android.box.db.dao.WidgetStyleDao")
        __db.assertNotSuspendingTransaction()
        __db.beginTransaction()
        try {
            // Returns the new row's rowid, or -1 if nothing was inserted; an existing id is
            // replaced because of OR REPLACE.
            val _result: Long = __insertionAdapterOfWidgetStyle.insertAndReturnId(widgetStyle)
            __db.setTransactionSuccessful()
            _callableSpan?.status = SpanStatus.OK
            return _result
        } finally {
            // Commits only if setTransactionSuccessful ran, otherwise rolls back.
            __db.endTransaction()
            _callableSpan?.finish()
        }
    }

    override fun delete(vararg styles: WidgetStyle): Int {
        val _callableSpan: ISpan? = Sentry.getSpan()?.startChild("db.sql.room", "io.belvinor.android.box.db.dao.WidgetStyleDao")
        __db.assertNotSuspendingTransaction()
        __db.beginTransaction()
        try {
            // Sums the rows deleted across all passed styles. For example, styles whose minWidth
            // values are 4 and 4 delete at most 1 row, and no arguments give 0.
            val _result: Int = __deletionAdapterOfWidgetStyle.handleMultiple(styles)
            __db.setTransactionSuccessful()
            _callableSpan?.status = SpanStatus.OK
            return _result
        } finally {
            __db.endTransaction()
            _callableSpan?.finish()
        }
    }

    override fun update(vararg styles: WidgetStyle): Int {
        val _callableSpan: ISpan? = Sentry.getSpan()?.startChild("db.sql.room", "io.belvinor.android.box.db.dao.WidgetStyleDao")
        __db.assertNotSuspendingTransaction()
        __db.beginTransaction()
        try {
            // Updates each style by its minWidth-as-id in one transaction; an exception on any
            // element undoes them all.
            val _result: Int = __updateAdapterOfWidgetStyle.handleMultiple(styles)
            __db.setTransactionSuccessful()
            _callableSpan?.status = SpanStatus.OK
            return _result
        } finally {
            __db.endTransaction()
            _callableSpan?.finish()
        }
    }

    override fun findById(widgetId: Int): WidgetStyle? {
        val _callableSpan: ISpan? = Sentry.getSpan()?.startChild("db.sql.room", "io.belvinor.android.box.db.dao.WidgetStyleDao")
        val _sql: String = "SELECT * FROM WidgetStyleDBData where id = ?"
        // Pooled one-argument query, handed back to the pool in finally.
        val _statement: RoomSQLiteQuery = acquire(_sql, 1)
        var _argIndex: Int = 1
        _statement.bindLong(_argIndex, widgetId.toLong())
        __db.assertNotSuspendingTransaction()
        // Direct query with no cursor copy and no cancellation signal.
        val _cursor: Cursor = query(__db, _statement, false, null)
        try {
            val _cursorIndexOfId: Int = getColumnIndexOrThrow(_cursor, "id")
            val _cursorIndexOfWidgetDataId: Int = getColumnIndexOrThrow(_cursor, "widgetDataId")
            val _cursorIndexOfWidgetType: Int = getColumnIndexOrThrow(_cursor, "widgetType")
            val _cursorIndexOfBackground: Int = getColumnIndexOrThrow(_cursor, "background")
            val _cursorIndexOfFontColor: Int = getColumnIndexOrThrow(_cursor, "fontColor")
            val _result: WidgetStyle?
            if (_cursor.moveToFirst()) {
                // Built with the no-argument constructor and filled property by property, unlike
                // the constructor-based reads in the other DAOs.
                _result = WidgetStyle()
                _result.minWidth = _cursor.getInt(_cursorIndexOfId)
                _result.minHeight = _cursor.getInt(_cursorIndexOfWidgetDataId)
                _result.title = _cursor.getString(_cursorIndexOfWidgetType)
                val _tmpBackground: Int?
                if (_cursor.isNull(_cursorIndexOfBackground)) {
                    _tmpBackground = null
                } else {
                    _tmpBackground = _cursor.getInt(_cursorIndexOfBackground)
                }
                val _tmpBackgroundStyle: WidgetThemeType
                // Stored value is the enum ordinal
                val _tmp: WidgetThemeType? = if (_tmpBackground == null) null else WidgetThemeType.values()[_tmpBackground]
                // A NULL background throws IllegalStateException. A value outside 0 to size-1 of
                // values(), such as 5 with five constants, throws ArrayIndexOutOfBoundsException
                // one line earlier. For example, a stored 1 yields the second constant.
                if (_tmp == null) {
                    throw IllegalStateException("Expected NON-NULL 'io.belvinor.android.box.db.entity.WidgetBackgroundStyle', but it was NULL.")
                } else {
                    _tmpBackgroundStyle = _tmp
                }
                _result.scaleMode = _tmpBackgroundStyle
                // fontColor is nullable, so NULL stays null instead of becoming 0.
                if (_cursor.isNull(_cursorIndexOfFontColor)) {
                    _result.themeColor = null
                } else {
                    _result.themeColor = _cursor.getInt(_cursorIndexOfFontColor)
                }
            } else {
                _result = null
            }
            return _result
        } finally {
            // Always closes the cursor, finishes the span and releases the pooled query, even
            // after the exceptions above.
            _cursor.close()
            _callableSpan?.finish()
            _statement.release()
        }
    }

    /**
     * Matches on both widgetDataId and widgetType and returns the first matching row. With no
     * ORDER BY, which row comes first among several matches is not fixed, and no match gives null.
     */
    override fun findByWidgetAndType(widgetDataId: Int, type: String): WidgetStyle? {
        val _callableSpan: ISpan? = Sentry.getSpan()?.startChild("db.sql.room", "io.belvinor.android.box.db.dao.WidgetStyleDao")
        val _sql: String = "SELECT * FROM WidgetStyleDBData where widgetDataId = ? and widgetType = ?"
        // Two argument slots: the Long widgetDataId at index 1 and the String type at index 2.
        val _statement: RoomSQLiteQuery = acquire(_sql, 2)
        var _argIndex: Int = 1
        _statement.bindLong(_argIndex, widgetDataId.toLong())
        _argIndex = 2
        // type is non-null here, so bindString needs no null branch.
        _statement.bindString(_argIndex, type)
        __db.assertNotSuspendingTransaction()
        // Runs the query without a cursor copy or cancellation signal.
        val _cursor: Cursor = query(__db, _statement, false, null)
        try {
            val _cursorIndexOfId: Int = getColumnIndexOrThrow(_cursor, "id")
            val _cursorIndexOfWidgetDataId: Int = getColumnIndexOrThrow(_cursor, "widgetDataId")
            val _cursorIndexOfWidgetType: Int = getColumnIndexOrThrow(_cursor, "widgetType")
            val _cursorIndexOfBackground: Int = getColumnIndexOrThrow(_cursor, "background")
            val _cursorIndexOfFontColor: Int = getColumnIndexOrThrow(_cursor, "fontColor")
            val _result: WidgetStyle?
            if (_cursor.moveToFirst()) {
                _result = WidgetStyle()
                _result.minWidth = _cursor.getInt(_cursorIndexOfId)
                _result.minHeight = _cursor.getInt(_cursorIndexOfWidgetDataId)
                _result.title = _cursor.getString(_cursorIndexOfWidgetType)
                val _tmpBackground: Int?
                if (_cursor.isNull(_cursorIndexOfBackground)) {
                    _tmpBackground = null
                } else {
                    _tmpBackground = _cursor.getInt(_cursorIndexOfBackground)
                }
                val _tmpBackgroundStyle: WidgetThemeType
                // Stored value is the enum ordinal
                val _tmp: WidgetThemeType? = if (_tmpBackground == null) null else WidgetThemeType.values()[_tmpBackground]
                if (_tmp == null) {
                    throw IllegalStateException("Expected NON-NULL 'io.belvinor.android.box.db.entity.WidgetBackgroundStyle', but it was NULL.")
                } else {
                    _tmpBackgroundStyle = _tmp
                }
                _result.scaleMode = _tmpBackgroundStyle
                if (_cursor.isNull(_cursorIndexOfFontColor)) {
                    _result.themeColor = null
                } else {
                    _result.themeColor = _cursor.getInt(_cursorIndexOfFontColor)
                }
            } else {
                _result = null
            }
            return _result
        } finally {
            // Releases cursor, span and pooled query on every exit path.
            _cursor.close()
            _callableSpan?.finish()
            _statement.release()
        }
    }
}
