/*
 * Reads and writes ShareMusicWidgetDbData rows through Room on the calling thread, and wraps each
 * call in a Sentry child span tagged "db.sql.room". The three write methods each open a
 * transaction and pass the entities to an adapter built in a field initializer. They then mark the
 * transaction successful and the span OK, and close both in a finally block. The two reads acquire
 * a pooled RoomSQLiteQuery, walk a cursor, build entities column by column and turn the stored
 * user JSON text into a User. Every method first asserts that it is not running inside a
 * suspending transaction.
 */
package app.widget.dao

import android.database.Cursor
import androidx.room.RoomDatabase
import androidx.room.RoomSQLiteQuery
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.query
import app.widget4.JsonUtils
import app.widget.data.ShareMusicWidgetDbData
import io.belvinor.android.box.data.User
import io.sentry.Sentry
import io.sentry.SpanStatus

@Suppress("UNCHECKED_CAST")
internal class ShareMusicWidgetDaoImpl(
    val database: RoomDatabase
) : SubsidyWidgetBackupDao {
    val user: JsonUtils = JsonUtils
    val insertAdapter: ShareMusicWidgetInsertAdapter = ShareMusicWidgetInsertAdapter(
        database, this
    )
    val deleteAdapter: MultiEntityDeletionOrUpdateAdapter = MultiEntityDeletionOrUpdateAdapter(
        database, 29
    )
    val updateAdapter: ShareMusicWidgetUpdateAdapter = ShareMusicWidgetUpdateAdapter(
        database, this
    )

    init {
        WidgetDeleteByIdStatement(database, 28)
    }

    override fun insert(localWidget: ShareMusicWidgetDbData): Long {
        // Sentry.getSpan() returns null when no span is active. The safe calls on timingSpan then
        // skip all timing, and the database work runs the same way.
        val parentSpan = Sentry.getSpan()
        val timingSpan =
            parentSpan?.startChild(
                "db.sql.room",
                "io.belvinor.android.box.db.dao.ShareMusicWidgetDao"
            )
        // Room throws here if the thread is inside a suspending (coroutine) transaction, because
        // blocking DAO calls are not allowed there.
        database.assertNotSuspendingTransaction()
        database.beginTransaction()
        return try {
            // insertAndReturnId gives back the new row id. If it throws, setTransactionSuccessful
            // is skipped, endTransaction in the finally block rolls the insert back, and the span
            // finishes without an OK status.
            val _result: Long = insertAdapter.insertAndReturnId(localWidget)
            database.setTransactionSuccessful()
            timingSpan?.setStatus(SpanStatus.OK)
            _result
        } finally {
            database.endTransaction()
            timingSpan?.finish()
        }
    }

    /**
     * Deletes all the given rows in one transaction and returns the count that handleMultiple
     * reports. A throw partway through rolls back every delete made in this call.
     */
    override fun delete(vararg widgets: ShareMusicWidgetDbData): Int {
        val parentSpan = Sentry.getSpan()
        val timingSpan =
            parentSpan?.startChild(
                "db.sql.room",
                "io.belvinor.android.box.db.dao.ShareMusicWidgetDao"
            )
        database.assertNotSuspendingTransaction()
        database.beginTransaction()
        return try {
            val _total: Int = deleteAdapter.handleMultiple(widgets)
            database.setTransactionSuccessful()
            timingSpan?.setStatus(SpanStatus.OK)
            _total
        } finally {
            database.endTransaction()
            timingSpan?.finish()
        }
    }

    /**
     * Follows the same transaction and span pattern as delete, but goes through updateAdapter. The
     * returned Int is the adapter's total for the whole vararg batch.
     */
    override fun update(vararg widgets: ShareMusicWidgetDbData): Int {
        val parentSpan = Sentry.getSpan()
        val timingSpan =
            parentSpan?.startChild(
                "db.sql.room",
                "io.belvinor.android.box.db.dao.ShareMusicWidgetDao"
            )
        database.assertNotSuspendingTransaction()
        database.beginTransaction()
        return try {
            val _total: Int = updateAdapter.handleMultiple(widgets)
            database.setTransactionSuccessful()
            timingSpan?.setStatus(SpanStatus.OK)
            _total
        } finally {
            database.endTransaction()
            timingSpan?.finish()
        }
    }

    /**
     * Loads every row of the table in one query, with no transaction and no ORDER BY, so rows come
     * back in whatever order SQLite returns them.
     */
    fun getAll(): ArrayList<ShareMusicWidgetDbData> {
        val parentSpan = Sentry.getSpan()
        val timingSpan =
            parentSpan?.startChild(
                "db.sql.room",
                "io.belvinor.android.box.db.dao.ShareMusicWidgetDao"
            )
        // This SELECT names each column in a fixed order, and the hard-coded cursor indexes below
        // depend on that order.
        val _statement: RoomSQLiteQuery =
            RoomSQLiteQuery.acquire(
                "SELECT `ShareMusicWidgetDbData`.`id` AS `id`, `ShareMusicWidgetDbData`.`song` AS `song`, `ShareMusicWidgetDbData`.`artist` AS `artist`, `ShareMusicWidgetDbData`.`cover` AS `cover`, `ShareMusicWidgetDbData`.`shareRef` AS `shareRef`, `ShareMusicWidgetDbData`.`user` AS `user`, `ShareMusicWidgetDbData`.`createdAt` AS `createdAt`, `ShareMusicWidgetDbData`.`code` AS `code` FROM ShareMusicWidgetDbData",
                0
            )
        database.assertNotSuspendingTransaction()
        val _cursorIndexOfId: Int
        val _cursorIndexOfSong: Int
        val _cursorIndexOfArtist: Int
        val _cursorIndexOfCover: Int
        val _cursorIndexOfShareRef: Int
        val _cursorIndexOfUser: Int
        val _cursorIndexOfCreatedAt: Int
        val _cursorIndexOfCode: Int
        // The false and null arguments are Room's maybeCopy flag and cancellation signal, so this
        // query cannot be cancelled from outside.
        val _cursor: Cursor =
            query(database, _statement, false, null)
        return try {
            // The indexes are fixed rather than looked up by name because they mirror the SELECT
            // list above: id is 0 and code is 7. Any column added to or reordered in that SQL
            // needs the same change here, or values land in the wrong fields.
            _cursorIndexOfId = 0
            _cursorIndexOfSong = 1
            _cursorIndexOfArtist = 2
            _cursorIndexOfCover = 3
            _cursorIndexOfShareRef = 4
            _cursorIndexOfUser = 5
            _cursorIndexOfCreatedAt = 6
            _cursorIndexOfCode = 7
            // The list is sized to the cursor's row count up front. An empty table yields an empty
            // list, never null.
            val _result: ArrayList<ShareMusicWidgetDbData> = ArrayList(_cursor.getCount())
            while (_cursor.moveToNext()) {
                val _item: ShareMusicWidgetDbData
                val _tmpId: Int
                _tmpId = _cursor.getInt(_cursorIndexOfId)
                // Each text column is checked with isNull first, so a SQL NULL stays null in the
                // entity.
                val _tmpSong: String?
                if (_cursor.isNull(_cursorIndexOfSong)) {
                    _tmpSong = null
                } else {
                    _tmpSong = _cursor.getString(_cursorIndexOfSong)
                }
                val _tmpArtist: String?
                if (_cursor.isNull(_cursorIndexOfArtist)) {
                    _tmpArtist = null
                } else {
                    _tmpArtist = _cursor.getString(_cursorIndexOfArtist)
                }
                val _tmpCover: String?
                if (_cursor.isNull(_cursorIndexOfCover)) {
                    _tmpCover = null
                } else {
                    _tmpCover = _cursor.getString(_cursorIndexOfCover)
                }
                val _tmpShareRef: String?
                if (_cursor.isNull(_cursorIndexOfShareRef)) {
                    _tmpShareRef = null
                } else {
                    _tmpShareRef = _cursor.getString(_cursorIndexOfShareRef)
                }
                val _tmp: String?
                if (_cursor.isNull(_cursorIndexOfUser)) {
                    _tmp = null
                } else {
                    _tmp = _cursor.getString(_cursorIndexOfUser)
                }
                // The user column holds JSON text that JsonUtils.fromJson maps to a User. The call
                // is made even when the column was NULL, so _tmp may be null at this point.
                val _tmpUser: User? = JsonUtils.fromJson(User::class.java, _tmp)
                val _tmpCreatedAt: String?
                if (_cursor.isNull(_cursorIndexOfCreatedAt)) {
                    _tmpCreatedAt = null
                } else {
                    _tmpCreatedAt = _cursor.getString(_cursorIndexOfCreatedAt)
                }
                val _tmpCode: String?
                if (_cursor.isNull(_cursorIndexOfCode)) {
                    _tmpCode = null
                } else {
                    _tmpCode = _cursor.getString(_cursorIndexOfCode)
                }
                _item = ShareMusicWidgetDbData(
                    _tmpId,
                    _tmpSong,
                    _tmpArtist,
                    _tmpCover,
                    _tmpShareRef,
                    _tmpUser,
                    _tmpCreatedAt,
                    _tmpCode
                )
                _result.add(_item)
            }
            _result
        } finally {
            // The cursor is closed, the span finished and the statement returned to Room's query
            // pool on every path, including a throw while reading rows.
            _cursor.close()
            timingSpan?.finish()
            _statement.release()
        }
    }

    /**
     * Looks up one row by id and returns null when no row matches.
     */
    fun getById(id: Int): ShareMusicWidgetDbData? {
        val parentSpan = Sentry.getSpan()
        val timingSpan =
            parentSpan?.startChild(
                "db.sql.room",
                "io.belvinor.android.box.db.dao.ShareMusicWidgetDao"
            )
        // The single ? placeholder is bound as a 64-bit integer. For example, id 7 becomes
        // bindLong(1, 7L), because SQLite counts placeholders from 1.
        val _statement: RoomSQLiteQuery =
            RoomSQLiteQuery.acquire("SELECT * FROM ShareMusicWidgetDbData where id = ?", 1)
        _statement.bindLong(1, id.toLong())
        database.assertNotSuspendingTransaction()
        val _cursorIndexOfId: Int
        val _cursorIndexOfSong: Int
        val _cursorIndexOfArtist: Int
        val _cursorIndexOfCover: Int
        val _cursorIndexOfShareRef: Int
        val _cursorIndexOfUser: Int
        val _cursorIndexOfCreatedAt: Int
        val _cursorIndexOfCode: Int
        val _cursor: Cursor =
            query(database, _statement, false, null)
        return try {
            // SELECT * gives no guaranteed column order, so each index is looked up by name.
            // getColumnIndexOrThrow throws if the result lacks any of these columns.
            _cursorIndexOfId = getColumnIndexOrThrow(_cursor, "id")
            _cursorIndexOfSong = getColumnIndexOrThrow(_cursor, "song")
            _cursorIndexOfArtist = getColumnIndexOrThrow(_cursor, "artist")
            _cursorIndexOfCover = getColumnIndexOrThrow(_cursor, "cover")
            _cursorIndexOfShareRef = getColumnIndexOrThrow(_cursor, "shareRef")
            _cursorIndexOfUser = getColumnIndexOrThrow(_cursor, "user")
            _cursorIndexOfCreatedAt = getColumnIndexOrThrow(_cursor, "createdAt")
            _cursorIndexOfCode = getColumnIndexOrThrow(_cursor, "code")
            val _result: ShareMusicWidgetDbData?
            if (_cursor.moveToFirst()) {
                val _tmpId: Int
                _tmpId = _cursor.getInt(_cursorIndexOfId)
                val _tmpSong: String?
                if (_cursor.isNull(_cursorIndexOfSong)) {
                    _tmpSong = null
                } else {
                    _tmpSong = _cursor.getString(_cursorIndexOfSong)
                }
                val _tmpArtist: String?
                if (_cursor.isNull(_cursorIndexOfArtist)) {
                    _tmpArtist = null
                } else {
                    _tmpArtist = _cursor.getString(_cursorIndexOfArtist)
                }
                val _tmpCover: String?
                if (_cursor.isNull(_cursorIndexOfCover)) {
                    _tmpCover = null
                } else {
                    _tmpCover = _cursor.getString(_cursorIndexOfCover)
                }
                val _tmpShareRef: String?
                if (_cursor.isNull(_cursorIndexOfShareRef)) {
                    _tmpShareRef = null
                } else {
                    _tmpShareRef = _cursor.getString(_cursorIndexOfShareRef)
                }
                val _tmp: String?
                if (_cursor.isNull(_cursorIndexOfUser)) {
                    _tmp = null
                } else {
                    _tmp = _cursor.getString(_cursorIndexOfUser)
                }
                val _tmpUser: User? = JsonUtils.fromJson(User::class.java, _tmp)
                val _tmpCreatedAt: String?
                if (_cursor.isNull(_cursorIndexOfCreatedAt)) {
                    _tmpCreatedAt = null
                } else {
                    _tmpCreatedAt = _cursor.getString(_cursorIndexOfCreatedAt)
                }
                val _tmpCode: String?
                if (_cursor.isNull(_cursorIndexOfCode)) {
                    _tmpCode = null
                } else {
                    _tmpCode = _cursor.getString(_cursorIndexOfCode)
                }
                _result =
                    ShareMusicWidgetDbData(
                        _tmpId,
                        _tmpSong,
                        _tmpArtist,
                        _tmpCover,
                        _tmpShareRef,
                        _tmpUser,
                        _tmpCreatedAt,
                        _tmpCode
                    )
            } else {
                _result = null
            }
            _result
        } finally {
            _cursor.close()
            timingSpan?.finish()
            _statement.release()
        }
    }
}
