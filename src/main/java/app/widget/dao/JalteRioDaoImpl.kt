/*
 * Persists JalteRioDbData rows through Room with insert, delete, update and lookup by id. Each
 * call is traced by a Sentry child span when a parent span is active. The three write methods
 * share one shape: they assert there is no suspending transaction, begin a transaction, run a
 * prebuilt adapter and mark success, then end the transaction and finish the span in finally.
 * getById uses a pooled one-argument query and maps at most one row to an entity, returning null
 * otherwise.
 */
package app.widget.dao

import androidx.room.RoomDatabase
import androidx.room.RoomSQLiteQuery
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.query
import app.widget.data.JalteRioDbData
import io.sentry.Sentry
import io.sentry.SpanStatus

class JalteRioDaoImpl(private val database: RoomDatabase) :
    PhotoWidgetEntityDao {
    /**
     * Insert, delete and update adapters are created once with the DAO and reused for every call
     * on it.
     */
    private val insertAdapter =
        WidgetEntityInsertAdapter(database, 13)

    /**
     * Same class as updateAdapter; only the constructor argument tells the two apart.
     */
    private val deleteAdapter = WidgetEntityDeleteUpdateAdapter(database, 22)

    private val updateAdapter = WidgetEntityDeleteUpdateAdapter(database, 23)

    init {
        // The shared statement is created but never kept.
        WidgetDeleteByIdStatement(database, 8)
    }

    /**
     * Returns the Long from insertAndReturnId. If the adapter throws, success is never marked and
     * endTransaction rolls the insert back.
     */
    override fun insert(localWidget: JalteRioDbData): Long {
        val parentSpan = Sentry.getSpan()
        // Sentry.getSpan() yields null when no span is active, and then span is null and every
        // span call below is skipped.
        val span = parentSpan?.startChild("db.sql.room", "io.belvinor.android.box.db.dao.JalteRioDao")
        // Throws when the thread is inside a suspending Room transaction, before any transaction
        // is begun here.
        database.assertNotSuspendingTransaction()
        database.beginTransaction()
        try {
            val insertedId = insertAdapter.insertAndReturnId(localWidget)
            database.setTransactionSuccessful()
            span?.setStatus(SpanStatus.OK)
            return insertedId
        } finally {
            database.endTransaction()
            span?.finish()
        }
    }

    /**
     * Deletes all given entities in one transaction and returns the count from handleMultiple; an
     * exception on any of them leaves none deleted.
     */
    override fun delete(vararg widgets: JalteRioDbData): Int {
        val parentSpan = Sentry.getSpan()
        val span = parentSpan?.startChild("db.sql.room", "io.belvinor.android.box.db.dao.JalteRioDao")
        database.assertNotSuspendingTransaction()
        database.beginTransaction()
        try {
            val count = deleteAdapter.handleMultiple(widgets)
            database.setTransactionSuccessful()
            span?.setStatus(SpanStatus.OK)
            return count
        } finally {
            database.endTransaction()
            span?.finish()
        }
    }

    /**
     * Same pattern as delete but with updateAdapter; the span gets its OK status only after the
     * transaction is marked successful.
     */
    override fun update(vararg widgets: JalteRioDbData): Int {
        val parentSpan = Sentry.getSpan()
        val span = parentSpan?.startChild("db.sql.room", "io.belvinor.android.box.db.dao.JalteRioDao")
        database.assertNotSuspendingTransaction()
        database.beginTransaction()
        try {
            val count = updateAdapter.handleMultiple(widgets)
            database.setTransactionSuccessful()
            span?.setStatus(SpanStatus.OK)
            return count
        } finally {
            database.endTransaction()
            span?.finish()
        }
    }

    /**
     * Returns the first row whose id matches, or null when none does.
     */
    override fun getById(id: Int): JalteRioDbData? {
        val parentSpan = Sentry.getSpan()
        val span = parentSpan?.startChild("db.sql.room", "io.belvinor.android.box.db.dao.JalteRioDao")
        val _sql = "SELECT * FROM JalteRioDbData where id = ?"
        // Pooled statement sized for one bind argument; it goes back to the pool in finally.
        val _statement = RoomSQLiteQuery.acquire(_sql, 1)
        var _argIndex = 1
        // Binds the Int id, widened to Long, to the only placeholder at position 1.
        _statement.bindLong(_argIndex, id.toLong())
        database.assertNotSuspendingTransaction()
        val _cursor = query(database, _statement, false, null)
        try {
            // Indices are looked up by name because SELECT * follows the table's column order; a
            // missing column throws here.
            val _columnIndexOfId = getColumnIndexOrThrow(_cursor, "id")
            val _columnIndexOfFamily = getColumnIndexOrThrow(_cursor, "family")
            val _columnIndexOfType = getColumnIndexOrThrow(_cursor, "type")
            val _columnIndexOfName = getColumnIndexOrThrow(_cursor, "name")
            val _columnIndexOfSelectedStyle = getColumnIndexOrThrow(_cursor, "selectedStyle")
            val _columnIndexOfSelectedTheme = getColumnIndexOrThrow(_cursor, "selectedTheme")
            val _columnIndexOfTarget = getColumnIndexOrThrow(_cursor, "target")
            val _columnIndexOfSigned = getColumnIndexOrThrow(_cursor, "signed")
            val _columnIndexOfSignedTimeInMilliseconds = getColumnIndexOrThrow(_cursor, "signedTimeInMilliseconds")
            val _result_1: JalteRioDbData?
            if (_cursor.moveToFirst()) {
                // Columns are copied in constructor order: id, three strings, three ints, signed,
                // and then the millisecond timestamp.
                val _tmpId: Int
                _tmpId = _cursor.getInt(_columnIndexOfId)
                val _tmpFamily = _cursor.getString(_columnIndexOfFamily)
                val _tmpType = _cursor.getString(_columnIndexOfType)
                val _tmpName = _cursor.getString(_columnIndexOfName)
                val _tmpSelectedStyle: Int
                _tmpSelectedStyle = _cursor.getInt(_columnIndexOfSelectedStyle)
                val _tmpSelectedTheme: Int
                _tmpSelectedTheme = _cursor.getInt(_columnIndexOfSelectedTheme)
                val _tmpTarget: Int
                _tmpTarget = _cursor.getInt(_columnIndexOfTarget)
                val _tmpSigned: Int
                _tmpSigned = _cursor.getInt(_columnIndexOfSigned)
                val _tmpSignedTimeInMilliseconds: Long
                // Read with getLong because a millisecond timestamp can exceed the Int range.
                _tmpSignedTimeInMilliseconds = _cursor.getLong(_columnIndexOfSignedTimeInMilliseconds)
                _result_1 = JalteRioDbData(_tmpId,_tmpFamily,_tmpType,_tmpName,_tmpSelectedStyle,_tmpSelectedTheme,_tmpTarget,_tmpSigned,_tmpSignedTimeInMilliseconds)
            } else {
                _result_1 = null
            }
            return _result_1
        } finally {
            // Closes the cursor, finishes the span and releases the pooled statement, on both
            // return and exception.
            _cursor.close()
            span?.finish()
            _statement.release()
        }
    }

}
