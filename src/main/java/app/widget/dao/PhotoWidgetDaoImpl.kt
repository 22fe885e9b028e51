/*
 * Provides Room data access for PhotoWidgetData: a lookup by id, an observable lookup, delete by
 * id, and batch insert, delete and update. Every method except findLiveById traces itself with an
 * optional Sentry child span. The writes run inside a transaction that commits only when the
 * statement or adapter call returns normally. findById maps nine columns and turns the imagePaths
 * JSON text into a list through JsonUtils. findLiveById hands its bound query to PhotoWidgetQuery
 * so Room's invalidation tracker can rerun it, and deleteById reuses one statement object kept in
 * a field.
 */
package app.widget.dao

import android.database.Cursor
import androidx.lifecycle.LiveData
import androidx.room.RoomDatabase
import androidx.room.RoomSQLiteQuery
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.query
import androidx.sqlite.db.SupportSQLiteStatement
import app.widget4.JsonUtils
import app.widget.data.PhotoWidgetData
import io.sentry.ISpan
import io.sentry.Sentry
import io.sentry.SpanStatus

@Suppress("UNCHECKED_CAST", "ClassName")
class PhotoWidgetDaoImpl(
    val __db: RoomDatabase
) : PhotoWidgetDao {
    val __insertAdapterOfPhotoWidgetData: MultiEntityInsertionAdapter =
        MultiEntityInsertionAdapter(__db, this, 1)

    val __deleteAdapterOfPhotoWidgetData: MultiEntityDeletionOrUpdateAdapter =
        MultiEntityDeletionOrUpdateAdapter(__db, 25)

    val __updateAdapterOfPhotoWidgetData: MultiEntityDeletionOrUpdateAdapter =
        MultiEntityDeletionOrUpdateAdapter(__db, this, 26)

    /**
     * This is held for the life of the DAO, so every deleteById call acquires from and releases
     * back to this one object.
     */
    val __preparedStmtOfDeleteById: WidgetDeleteByIdStatement

    init {
        this.__preparedStmtOfDeleteById = WidgetDeleteByIdStatement(__db, 26)
    }

    public override fun deleteById(id: Int): Int {
        val _parentSpan: ISpan? = Sentry.getSpan()
        val _childSpan: ISpan? = _parentSpan?.startChild("db.sql.room",
            "io.belvinor.android.box.db.dao.PhotoWidgetDao")
        // The check runs before the statement is acquired, so a call inside a suspending
        // transaction fails without touching it.
        __db.assertNotSuspendingTransaction()
        // The outer finally releases the statement only after the transaction has ended and the
        // span has finished, whether the update succeeded or threw.
        val _stmt: SupportSQLiteStatement = __preparedStmtOfDeleteById.acquire()
        var _argIndex: Int = 1
        _stmt.bindLong(_argIndex, id.toLong())
        try {
            __db.beginTransaction()
            try {
                // This returns the number of rows the statement changed; a result of 0 still
                // commits and marks the span OK.
                val _result: Int = _stmt.executeUpdateDelete()
                __db.setTransactionSuccessful()
                _childSpan?.setStatus(SpanStatus.OK)
                return _result
            } finally {
                __db.endTransaction()
                _childSpan?.finish()
            }
        } finally {
            __preparedStmtOfDeleteById.release(_stmt)
        }
    }

    /**
     * No span or thread check is needed here because the query does not run now; it runs when the
     * LiveData is observed and again whenever PhotoWidgetData is invalidated.
     */
    public override fun findLiveById(id: Int): LiveData<PhotoWidgetData?> {
        val _sql: String = "SELECT * FROM PhotoWidgetData where id = ?"
        val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire(_sql, 1)
        var _argIndex: Int = 1
        _statement.bindLong(_argIndex, id.toLong())
        // The bound statement is passed into PhotoWidgetQuery and is not released in this method;
        // the false flag keeps each recomputation out of a transaction.
        return __db.invalidationTracker.createLiveData(arrayOf("PhotoWidgetData"), false,
            PhotoWidgetQuery(this, _statement))
    }

    /**
     * Returns the first matching row, or null. family, type, name, audioPath, velroZaSubtitle
     * and velroZaTitle are read into non-null Strings, so a NULL in any of them throws on
     * assignment.
     */
    public override fun findById(id: Int): PhotoWidgetData? {
        val _parentSpan: ISpan? = Sentry.getSpan()
        val _childSpan: ISpan? = _parentSpan?.startChild("db.sql.room",
            "io.belvinor.android.box.db.dao.PhotoWidgetDao")
        val _sql: String = "SELECT * FROM PhotoWidgetData where id = ?"
        val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire(_sql, 1)
        var _argIndex: Int = 1
        _statement.bindLong(_argIndex, id.toLong())
        __db.assertNotSuspendingTransaction()
        // maySort is false and no cancellation signal is given, so the query runs as written and
        // cannot be cancelled.
        val _cursor: Cursor = query(__db, _statement, false, null)
        try {
            val _cursorIndexOfId: Int = getColumnIndexOrThrow(_cursor, "id")
            val _cursorIndexOfFamily: Int = getColumnIndexOrThrow(_cursor, "family")
            val _cursorIndexOfType: Int = getColumnIndexOrThrow(_cursor, "type")
            val _cursorIndexOfName: Int = getColumnIndexOrThrow(_cursor, "name")
            val _cursorIndexOfPattern: Int = getColumnIndexOrThrow(_cursor, "pattern")
            val _cursorIndexOfImagePaths: Int = getColumnIndexOrThrow(_cursor, "imagePaths")
            val _cursorIndexOfAudioPath: Int = getColumnIndexOrThrow(_cursor, "audioPath")
            val _cursorIndexOfVelroZaSubtitle: Int = getColumnIndexOrThrow(_cursor,
                    "velroZaSubtitle")
            val _cursorIndexOfVelroZaTitle: Int = getColumnIndexOrThrow(_cursor,
                    "velroZaTitle")
            val _result: PhotoWidgetData?
            if (_cursor.moveToFirst()) {
                val _tmpId: Int
                _tmpId = _cursor.getInt(_cursorIndexOfId)
                val _tmpFamily: String
                _tmpFamily = _cursor.getString(_cursorIndexOfFamily)
                val _tmpType: String
                _tmpType = _cursor.getString(_cursorIndexOfType)
                val _tmpName: String
                _tmpName = _cursor.getString(_cursorIndexOfName)
                val _tmpPattern: String?
                if (_cursor.isNull(_cursorIndexOfPattern)) {
                    _tmpPattern = null
                } else {
                    _tmpPattern = _cursor.getString(_cursorIndexOfPattern)
                }
                val _tmp: String?
                if (_cursor.isNull(_cursorIndexOfImagePaths)) {
                    _tmp = null
                } else {
                    _tmp = _cursor.getString(_cursorIndexOfImagePaths)
                }
                // JsonUtils turns the stored JSON text into a list of strings. Whatever the column
                // held, a null list from the converter is rejected below because the field is
                // treated as non-null.
                val _tmpImagePaths: List<String>? = JsonUtils.fromJsonList(String::class.java, _tmp)
                if (_tmpImagePaths == null) {
                    throw IllegalStateException("Expected NON-NULL 'kotlin.collections.List<kotlin.String>', but it was NULL.")
                }
                val _tmpAudioPath: String
                _tmpAudioPath = _cursor.getString(_cursorIndexOfAudioPath)
                val _tmpVelroZaSubtitle: String
                _tmpVelroZaSubtitle = _cursor.getString(_cursorIndexOfVelroZaSubtitle)
                val _tmpVelroZaTitle: String
                _tmpVelroZaTitle = _cursor.getString(_cursorIndexOfVelroZaTitle)
                // Values are passed by position, so any reordering of PhotoWidgetData's
                // constructor parameters must be mirrored here; only the cursor columns were found
                // by name.
                _result = PhotoWidgetData(_tmpId,_tmpFamily,_tmpType,_tmpName,_tmpPattern,_tmpImagePaths,_tmpAudioPath,_tmpVelroZaSubtitle,_tmpVelroZaTitle)
            } else {
                _result = null
            }
            return _result
        } finally {
            // The cursor is closed before the statement returns to the pool, on every path
            // including the exceptions thrown above.
            _cursor.close()
            _childSpan?.finish()
            _statement.release()
        }
    }

    public override fun delete(vararg widgets: PhotoWidgetData): Int {
        val _parentSpan: ISpan? = Sentry.getSpan()
        val _childSpan: ISpan? = _parentSpan?.startChild("db.sql.room",
            "io.belvinor.android.box.db.dao.PhotoWidgetDao")
        __db.assertNotSuspendingTransaction()
        __db.beginTransaction()
        try {
            // A failure on any widget skips setTransactionSuccessful, so endTransaction rolls back
            // the whole batch.
            val _result: Int = __deleteAdapterOfPhotoWidgetData.handleMultiple(widgets)
            __db.setTransactionSuccessful()
            _childSpan?.setStatus(SpanStatus.OK)
            return _result
        } finally {
            __db.endTransaction()
            _childSpan?.finish()
        }
    }

    public override fun insert(localWidget: PhotoWidgetData): Long {
        val _parentSpan: ISpan? = Sentry.getSpan()
        val _childSpan: ISpan? = _parentSpan?.startChild("db.sql.room",
            "io.belvinor.android.box.db.dao.PhotoWidgetDao")
        __db.assertNotSuspendingTransaction()
        __db.beginTransaction()
        try {
            // The returned id comes from the insert adapter built with this DAO, and the commit is
            // marked only after it returns.
            val _result: Long = __insertAdapterOfPhotoWidgetData.insertAndReturnId(localWidget)
            __db.setTransactionSuccessful()
            _childSpan?.setStatus(SpanStatus.OK)
            return _result
        } finally {
            __db.endTransaction()
            _childSpan?.finish()
        }
    }

    public override fun update(vararg widgets: PhotoWidgetData): Int {
        val _parentSpan: ISpan? = Sentry.getSpan()
        val _childSpan: ISpan? = _parentSpan?.startChild("db.sql.room",
            "io.belvinor.android.box.db.dao.PhotoWidgetDao")
        __db.assertNotSuspendingTransaction()
        __db.beginTransaction()
        try {
            // The span is marked OK only on success, so a failed update finishes the span with no
            // status set.
            val _result: Int = __updateAdapterOfPhotoWidgetData.handleMultiple(widgets)
            __db.setTransactionSuccessful()
            _childSpan?.setStatus(SpanStatus.OK)
            return _result
        } finally {
            __db.endTransaction()
            _childSpan?.finish()
        }
    }
}
