/*
 * Declares the Room access points for CountDownEventDbData rows and adds one hand-written default
 * method, getByIds, that fetches several rows by id. getByIds borrows the database from
 * CountDownEventDaoImpl and runs a separate single-row query for each id. Each of those queries
 * gets its own Sentry span and pooled statement, and the rows found are collected into an
 * ArrayList in the order the ids were given.
 */
package app.widget.dao

import androidx.room.Delete
import androidx.room.Insert
import androidx.room.Query
import androidx.room.RoomSQLiteQuery
import androidx.room.Update
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.query
import app.widget.data.CountDownEventDbData
import io.sentry.Sentry

interface CountDownEventDao {
    @Insert
    fun insert(localWidget: CountDownEventDbData): Long

    @Delete
    fun delete(vararg widgets: CountDownEventDbData): Int

    @Update
    fun update(vararg widgets: CountDownEventDbData): Int

    @Query("SELECT * FROM CountDownEventDbData")
    fun getAll(): List<CountDownEventDbData>

    // Looks up each id in turn; ids without a row are skipped.
    fun getByIds(ids: IntArray): ArrayList<CountDownEventDbData> = ArrayList<CountDownEventDbData>().apply {
        ids.forEach { id ->
            val dao = this@CountDownEventDao as CountDownEventDaoImpl
            val parentSpan = Sentry.getSpan()

            val span = parentSpan?.startChild("db.sql.room", "io.belvinor.android.box.db.dao.CountDownEventDao")
            val _statement = RoomSQLiteQuery.acquire("SELECT * FROM CountDownEventDbData where id = ?", 1)
            _statement.bindLong(1, id.toLong())
            val database = dao.__db
            database.assertNotSuspendingTransaction()
            val _cursor = query(database, _statement, false, null)
            var _item: CountDownEventDbData? = null
            try {
                val _cursorIndexOfId = getColumnIndexOrThrow(_cursor, "id")
                val _cursorIndexOfEventName = getColumnIndexOrThrow(_cursor, "eventName")
                val _cursorIndexOfEventDate = getColumnIndexOrThrow(_cursor, "eventDate")
                val _cursorIndexOfRepeatMode = getColumnIndexOrThrow(_cursor, "repeatMode")
                val _cursorIndexOfCountMode = getColumnIndexOrThrow(_cursor, "countMode")
                // Only the first row is read for each id.
                if (_cursor.moveToFirst()) {
                    val _tmpId: Int = _cursor.getInt(_cursorIndexOfId)
                    val _tmpEventName: String = _cursor.getString(_cursorIndexOfEventName)
                    val _tmpEventDate: String = _cursor.getString(_cursorIndexOfEventDate)
                    val _tmpRepeatMode: String = _cursor.getString(_cursorIndexOfRepeatMode)
                    val _tmpCountMode: String = _cursor.getString(_cursorIndexOfCountMode)
                    _item = CountDownEventDbData(_tmpId, _tmpEventName, _tmpEventDate, _tmpRepeatMode, _tmpCountMode)
                }
            } finally {
                // Close, finish and release run on every iteration, so one pooled statement is
                // acquired and released per id rather than held for the whole loop.
                _cursor.close()
                span?.finish()
                _statement.release()
            }
            _item?.let { add(it) }
        }
    }
}
