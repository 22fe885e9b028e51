/*
 * Stores and reads SignWidgetDbData rows in the SignWidgetDbData table of a Room database. Three
 * statement adapters built in init hold the INSERT OR REPLACE, DELETE-by-id and UPDATE OR ABORT
 * SQL, along with the code that copies an entity's fields into the placeholders. insert, delete
 * and update each run one adapter inside its own write transaction. findById instead acquires a
 * pooled one-argument query, reads at most the first matching row into a new entity, and returns
 * null when no row matches. Each public method opens a child of the current Sentry span if one
 * exists and finishes it in a finally block.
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
import app.widget.data.SignWidgetDbData
import io.sentry.ISpan
import io.sentry.Sentry
import io.sentry.SpanStatus

/**
 * Every adapter and query here runs against this one database; the adapters must exist before any
 * write, which init guarantees by assigning all three.
 */
class SignWidgetDaoImpl(val __db: RoomDatabase) : WidgetDataDao {
    /**
     * Binds all 11 columns; because of OR REPLACE, inserting an entity whose id already has a row
     * replaces that row instead of failing.
     */
    val __insertionAdapterOfSignWidgetDbData: EntityInsertionAdapter<SignWidgetDbData>

    /**
     * Binds only the id, so a delete matches rows by id alone and ignores every other field of the
     * passed entity.
     */
    val __deletionAdapterOfSignWidgetDbData: EntityDeletionOrUpdateAdapter<SignWidgetDbData>

    /**
     * Binds 12 parameters: the 11 column values, then the id again for the WHERE clause.
     */
    val __updateAdapterOfSignWidgetDbData: EntityDeletionOrUpdateAdapter<SignWidgetDbData>

    init {
        this.__insertionAdapterOfSignWidgetDbData = object : EntityInsertionAdapter<SignWidgetDbData>(__db) {
            // The column order in this list fixes placeholder indices 1 to 11 used by bind below,
            // so adding or moving a column means changing both together.
            protected override fun createQuery(): String = "INSERT OR REPLACE INTO `SignWidgetDbData` (`id`,`family`,`type`,`name`,`selectedStyle`,`repeatMode`,`title`,`target`,`signedDays`,`signedTimeInMilliseconds`,`nextResetTimeInMilliseconds`) VALUES (?,?,?,?,?,?,?,?,?,?,?)"

            protected override fun bind(statement: SupportSQLiteStatement, value: SignWidgetDbData) {
                statement.bindLong(1, value.id.toLong())
                // Nullable string fields need an explicit bindNull because bindString takes a
                // non-null String.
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
                // Int fields are widened to Long because bindLong is the statement's integer
                // binder; the timestamps at 10 and 11 are already Long.
                statement.bindLong(5, value.selectedStyle.toLong())
                statement.bindLong(6, value.repeatMode.toLong())
                if (value.title == null) {
                    statement.bindNull(7)
                } else {
                    statement.bindString(7, value.title)
                }
                statement.bindLong(8, value.target.toLong())
                statement.bindLong(9, value.signedDays.toLong())
                statement.bindLong(10, value.signedTimeInMilliseconds)
                statement.bindLong(11, value.nextResetTimeInMilliseconds)
            }
        }
        this.__deletionAdapterOfSignWidgetDbData = object : EntityDeletionOrUpdateAdapter<SignWidgetDbData>(__db) {
            protected override fun createQuery(): String = "DELETE FROM `SignWidgetDbData` WHERE `id` = ?"

            protected override fun bind(statement: SupportSQLiteStatement, value: SignWidgetDbData) {
                statement.bindLong(1, value.id.toLong())
            }
        }
        this.__updateAdapterOfSignWidgetDbData = object : EntityDeletionOrUpdateAdapter<SignWidgetDbData>(__db) {
            // OR ABORT makes a constraint conflict fail the statement. An entity whose id has no
            // row updates nothing and adds 0 to the count.
            protected override fun createQuery(): String = "UPDATE OR ABORT `SignWidgetDbData` SET `id` = ?,`family` = ?,`type` = ?,`name` = ?,`selectedStyle` = ?,`repeatMode` = ?,`title` = ?,`target` = ?,`signedDays` = ?,`signedTimeInMilliseconds` = ?,`nextResetTimeInMilliseconds` = ? WHERE `id` = ?"

            protected override fun bind(statement: SupportSQLiteStatement, value: SignWidgetDbData) {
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
                statement.bindLong(5, value.selectedStyle.toLong())
                statement.bindLong(6, value.repeatMode.toLong())
                if (value.title == null) {
                    statement.bindNull(7)
                } else {
                    statement.bindString(7, value.title)
                }
                statement.bindLong(8, value.target.toLong())
                statement.bindLong(9, value.signedDays.toLong())
                statement.bindLong(10, value.signedTimeInMilliseconds)
                statement.bindLong(11, value.nextResetTimeInMilliseconds)
                // Index 12 is the WHERE id and is taken from the same field as index 1, so an
                // update rewrites every column of that row but keeps its id.
                statement.bindLong(12, value.id.toLong())
            }
        }
        // Shared delete statement; built but never kept
        object : SharedSQLiteStatement(__db) {
            public override fun createQuery(): String = "DELETE FROM SignWidgetDbData where id = ?"
        }
    }

    override fun insert(localWidget: SignWidgetDbData): Long {
        // getSpan returns null when no transaction is active, and every later span call is then
        // skipped through the safe-call operator.
        val _callableSpan: ISpan? = Sentry.getSpan()?.startChild("db.sql.room", "io.belvinor.android.box.db.dao.SignWidgetDao")
        // Room check that throws if this blocking call is made from inside a suspending
        // transaction on another thread.
        __db.assertNotSuspendingTransaction()
        __db.beginTransaction()
        try {
            // Returns the SQLite rowid that the insert produced, or -1 if nothing was inserted.
            val _result: Long = __insertionAdapterOfSignWidgetDbData.insertAndReturnId(localWidget)
            // Marks the transaction for commit. If the adapter throws first, this line and the OK
            // status are skipped, so the finally block rolls back.
            __db.setTransactionSuccessful()
            _callableSpan?.status = SpanStatus.OK
            return _result
        } finally {
            // Commits or rolls back depending on whether setTransactionSuccessful ran, and always
            // runs before the span is finished.
            __db.endTransaction()
            _callableSpan?.finish()
        }
    }

    override fun delete(vararg widgets: SignWidgetDbData): Int {
        val _callableSpan: ISpan? = Sentry.getSpan()?.startChild("db.sql.room", "io.belvinor.android.box.db.dao.SignWidgetDao")
        __db.assertNotSuspendingTransaction()
        __db.beginTransaction()
        try {
            // Runs the DELETE once per element and sums the affected rows. For example, ids 3, 3
            // and 9 with rows 3 and 9 present return 2, because the second 3 finds nothing. An
            // empty vararg returns 0.
            val _result: Int = __deletionAdapterOfSignWidgetDbData.handleMultiple(widgets)
            __db.setTransactionSuccessful()
            _callableSpan?.status = SpanStatus.OK
            return _result
        } finally {
            __db.endTransaction()
            _callableSpan?.finish()
        }
    }

    override fun update(vararg widgets: SignWidgetDbData): Int {
        val _callableSpan: ISpan? = Sentry.getSpan()?.startChild("db.sql.room", "io.belvinor.android.box.db.dao.SignWidgetDao")
        __db.assertNotSuspendingTransaction()
        __db.beginTransaction()
        try {
            // Runs the UPDATE once per element within the one transaction and returns the total
            // rows changed. Entities whose id has no row contribute 0.
            val _result: Int = __updateAdapterOfSignWidgetDbData.handleMultiple(widgets)
            __db.setTransactionSuccessful()
            _callableSpan?.status = SpanStatus.OK
            return _result
        } finally {
            __db.endTransaction()
            _callableSpan?.finish()
        }
    }

    override fun findById(widgetId: Int): SignWidgetDbData? {
        val _callableSpan: ISpan? = Sentry.getSpan()?.startChild("db.sql.room", "io.belvinor.android.box.db.dao.SignWidgetDao")
        val _sql: String = "SELECT * FROM SignWidgetDbData where id = ?"
        // Takes a query with one argument slot from Room's pool; it must be handed back with
        // release, which the finally block does.
        val _statement: RoomSQLiteQuery = acquire(_sql, 1)
        var _argIndex: Int = 1
        _statement.bindLong(_argIndex, widgetId.toLong())
        __db.assertNotSuspendingTransaction()
        // Runs the query directly, with no cursor copy and no cancellation signal.
        val _cursor: Cursor = query(__db, _statement, false, null)
        try {
            // Column positions are looked up by name, so column order in the table does not
            // matter, but a missing column throws here.
            val _cursorIndexOfId: Int = getColumnIndexOrThrow(_cursor, "id")
            val _cursorIndexOfFamily: Int = getColumnIndexOrThrow(_cursor, "family")
            val _cursorIndexOfType: Int = getColumnIndexOrThrow(_cursor, "type")
            val _cursorIndexOfName: Int = getColumnIndexOrThrow(_cursor, "name")
            val _cursorIndexOfSelectedStyle: Int = getColumnIndexOrThrow(_cursor, "selectedStyle")
            val _cursorIndexOfRepeatMode: Int = getColumnIndexOrThrow(_cursor, "repeatMode")
            val _cursorIndexOfTitle: Int = getColumnIndexOrThrow(_cursor, "title")
            val _cursorIndexOfTarget: Int = getColumnIndexOrThrow(_cursor, "target")
            val _cursorIndexOfSignedDays: Int = getColumnIndexOrThrow(_cursor, "signedDays")
            val _cursorIndexOfSignedTimeInMilliseconds: Int = getColumnIndexOrThrow(_cursor,
                    "signedTimeInMilliseconds")
            val _cursorIndexOfNextResetTimeInMilliseconds: Int = getColumnIndexOrThrow(_cursor,
                    "nextResetTimeInMilliseconds")
            val _result: SignWidgetDbData?
            if (_cursor.moveToFirst()) {
                val _tmpId: Int
                // Non-null Int and Long fields are read without an isNull check, while nullable
                // strings come back as null from getString.
                _tmpId = _cursor.getInt(_cursorIndexOfId)
                val _tmpFamily: String?
                _tmpFamily = _cursor.getString(_cursorIndexOfFamily)
                val _tmpType: String?
                _tmpType = _cursor.getString(_cursorIndexOfType)
                val _tmpName: String?
                _tmpName = _cursor.getString(_cursorIndexOfName)
                val _tmpSelectedStyle: Int
                _tmpSelectedStyle = _cursor.getInt(_cursorIndexOfSelectedStyle)
                val _tmpRepeatMode: Int
                _tmpRepeatMode = _cursor.getInt(_cursorIndexOfRepeatMode)
                val _tmpTitle: String?
                _tmpTitle = _cursor.getString(_cursorIndexOfTitle)
                val _tmpTarget: Int
                _tmpTarget = _cursor.getInt(_cursorIndexOfTarget)
                val _tmpSignedDays: Int
                _tmpSignedDays = _cursor.getInt(_cursorIndexOfSignedDays)
                val _tmpSignedTimeInMilliseconds: Long
                _tmpSignedTimeInMilliseconds = _cursor.getLong(_cursorIndexOfSignedTimeInMilliseconds)
                val _tmpNextResetTimeInMilliseconds: Long
                _tmpNextResetTimeInMilliseconds = _cursor.getLong(_cursorIndexOfNextResetTimeInMilliseconds)
                // Arguments are positional and must follow the entity constructor's parameter
                // order exactly.
                _result = SignWidgetDbData(_tmpId,_tmpFamily,_tmpType,_tmpName,_tmpSelectedStyle,_tmpRepeatMode,_tmpTitle,_tmpTarget,_tmpSignedDays,_tmpSignedTimeInMilliseconds,_tmpNextResetTimeInMilliseconds)
            } else {
                _result = null
            }
            return _result
        } finally {
            // Closes the cursor, ends the span, then returns the query to the pool, even when
            // reading a column throws.
            _cursor.close()
            _callableSpan?.finish()
            _statement.release()
        }
    }
}
