/*
 * Persists and reads IpodMusicWidgetData rows through Room, wrapping each database call in a
 * Sentry child span when a parent span is active. Insert, delete and update each pass entities to
 * an adapter built once in init, inside an explicit transaction. If the adapter throws,
 * setTransactionSuccessful is skipped and endTransaction rolls the work back. The lookup binds the
 * id into a pooled RoomSQLiteQuery, maps the first cursor row and turns the stored click action
 * number back into a WidgetAppType.
 */
package app.widget.dao

import android.database.Cursor
import androidx.room.RoomDatabase
import androidx.room.RoomSQLiteQuery
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.query
import app.platform.ServiceAdapter as EnumConverter
import app.widget.data.IpodMusicWidgetData
import app.widget.data.WidgetAppType
import io.sentry.ISpan
import io.sentry.Sentry
import io.sentry.SpanStatus

class IpodMusicWidgetDaoImpl(
  database: RoomDatabase
) : WidgetSettingDao {
  val database: RoomDatabase

  val insertionAdapter: WidgetEntityInsertAdapter

  val enumConverter: EnumConverter = EnumConverter(26)

  val deletionAdapter: MultiEntityDeletionOrUpdateAdapter

  val updateAdapter: MultiEntityDeletionOrUpdateAdapter

  init {
    this.database = database
    // Adapters are built once and reused by every call; the insertion and update adapters also
    // receive this DAO.
    this.insertionAdapter = WidgetEntityInsertAdapter(database, this, 23)
    this.deletionAdapter = MultiEntityDeletionOrUpdateAdapter(database, 9)
    this.updateAdapter = MultiEntityDeletionOrUpdateAdapter(database, this, 10)
    // Constructed but not kept
    WidgetDeleteByIdStatement(database, 16)
  }

  public override fun insert(localWidget: IpodMusicWidgetData):
      Long {
    val _sqlTransaction: ISpan?
    _sqlTransaction = Sentry.getSpan()
    var _sqlSpan: ISpan? = null
    // getSpan yields the currently active span or null; with null, _sqlSpan stays null and every
    // later _sqlSpan?. call does nothing, so the write runs untraced.
    _sqlSpan = _sqlTransaction?.startChild("db.sql.room", "io.belvinor.android.box.db.dao.IpodMusicWidgetDao")
    // Room throws here if this blocking call runs in a context inherited from a suspending
    // transaction, before any transaction is opened.
    database.assertNotSuspendingTransaction()
    database.beginTransaction()
    try {
      val _result: Long = insertionAdapter.insertAndReturnId(localWidget)
      // Reached only when the adapter returned; otherwise endTransaction discards the insert.
      database.setTransactionSuccessful()
      // OK is set only on success; a failed call still finishes the span in finally, but without
      // this status.
      _sqlSpan?.status = SpanStatus.OK
      return _result
    } finally {
      database.endTransaction()
      _sqlSpan?.finish()
    }
  }

  public override fun delete(vararg widgets: IpodMusicWidgetData): Int {
    val _sqlTransaction: ISpan?
    _sqlTransaction = Sentry.getSpan()
    var _sqlSpan: ISpan? = null
    _sqlSpan = _sqlTransaction?.startChild("db.sql.room", "io.belvinor.android.box.db.dao.IpodMusicWidgetDao")
    database.assertNotSuspendingTransaction()
    database.beginTransaction()
    try {
      // One adapter call in one transaction, so the deletions commit together or not at all.
      val _total: Int = deletionAdapter.handleMultiple(widgets)
      database.setTransactionSuccessful()
      _sqlSpan?.status = SpanStatus.OK
      return _total
    } finally {
      database.endTransaction()
      _sqlSpan?.finish()
    }
  }

  public override fun update(vararg widgets: IpodMusicWidgetData):
      Int {
    val _sqlTransaction: ISpan?
    _sqlTransaction = Sentry.getSpan()
    var _sqlSpan: ISpan? = null
    _sqlSpan = _sqlTransaction?.startChild("db.sql.room", "io.belvinor.android.box.db.dao.IpodMusicWidgetDao")
    database.assertNotSuspendingTransaction()
    database.beginTransaction()
    try {
      val _total: Int = updateAdapter.handleMultiple(widgets)
      database.setTransactionSuccessful()
      _sqlSpan?.status = SpanStatus.OK
      return _total
    } finally {
      database.endTransaction()
      _sqlSpan?.finish()
    }
  }

  override fun findIpodMusicWidgetById(id: Int):
      IpodMusicWidgetData? {
    val _sqlTransaction: ISpan?
    _sqlTransaction = Sentry.getSpan()
    var _sqlSpan: ISpan? = null
    _sqlSpan = _sqlTransaction?.startChild("db.sql.room", "io.belvinor.android.box.db.dao.IpodMusicWidgetDao")
    val _sql: String = "SELECT * FROM IpodMusicWidgetData where id = ?"
    // One argument slot from Room's query pool, handed back by release in the finally block.
    val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire(_sql, 1)
    var _argIndex: Int = 1
    _statement.bindLong(_argIndex, id.toLong())
    database.assertNotSuspendingTransaction()
    // false means the cursor is not copied into memory; null passes no cancellation signal.
    val _cursor: Cursor = query(database, _statement, false, null)
    try {
      // Throws if the result lacks that column, so a schema mismatch fails before any row is read.
      val _cursorIndexOfId: Int = getColumnIndexOrThrow(_cursor, "id")
      val _cursorIndexOfFamily: Int = getColumnIndexOrThrow(_cursor, "family")
      val _cursorIndexOfType: Int = getColumnIndexOrThrow(_cursor, "type")
      val _cursorIndexOfName: Int = getColumnIndexOrThrow(_cursor, "name")
      val _cursorIndexOfPattern: Int = getColumnIndexOrThrow(_cursor, "pattern")
      val _cursorIndexOfClickActionType: Int = getColumnIndexOrThrow(_cursor,
          "clickActionType")
      // Only the first row is mapped; an empty result returns null.
      val _result: IpodMusicWidgetData?
      if (_cursor.moveToFirst()) {
        val _tmpId: Int
        _tmpId = _cursor.getInt(_cursorIndexOfId)
        val _tmpFamily: String
        _tmpFamily = _cursor.getString(_cursorIndexOfFamily)
        val _tmpType: String
        _tmpType = _cursor.getString(_cursorIndexOfType)
        val _tmpName: String
        _tmpName = _cursor.getString(_cursorIndexOfName)
        val _tmpPattern: String
        _tmpPattern = _cursor.getString(_cursorIndexOfPattern)
        val _tmp: Int?
        if (_cursor.isNull(_cursorIndexOfClickActionType)) {
          _tmp = null
        } else {
          _tmp = _cursor.getInt(_cursorIndexOfClickActionType)
        }
        // The stored number is the ordinal of the click action type
        var _tmpClickActionType: WidgetAppType? = null
        if (_tmp != null) {
          // For example a stored 0 gives the first declared constant, while a value at or past
          // values().size throws an index exception.
          _tmpClickActionType = WidgetAppType.values()[_tmp]
        }
        // A NULL column is not turned into a null result; it fails the whole lookup.
        if (_tmpClickActionType == null) {
          throw IllegalStateException("Expected NON-NULL 'io.belvinor.android.box.db.entity.MusicWidgetClickActionType', but it was NULL.")
        }
        _result =
            IpodMusicWidgetData(_tmpId,_tmpFamily,_tmpType,_tmpName,_tmpPattern,_tmpClickActionType)
      } else {
        _result = null
      }
      return _result
    } finally {
      _cursor.close()
      _sqlSpan?.finish()
      _statement.release()
    }
  }
}
