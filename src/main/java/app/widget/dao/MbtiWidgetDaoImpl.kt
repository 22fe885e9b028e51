/*
 * Stores, updates, deletes and looks up MBTIWidgetDbData rows in Room, tracing each operation as a
 * Sentry child span when a parent span is active. Each write runs one adapter call inside an
 * explicit transaction that commits only if the call returns. The lookup reads id, result and
 * style from the first matching row, or returns null when none matches.
 */
package app.widget.dao

import android.database.Cursor
import androidx.room.RoomDatabase
import androidx.room.RoomSQLiteQuery
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.query
import app.widget.data.MBTIWidgetDbData
import io.sentry.ISpan
import io.sentry.Sentry
import io.sentry.SpanStatus

class MbtiWidgetDaoImpl(
  database: RoomDatabase
) : MbtiWidgetDao {
  val database: RoomDatabase

  val insertionAdapter: WidgetEntityInsertAdapter

  val deletionAdapter: MultiEntityDeletionOrUpdateAdapter

  val updateAdapter: MultiEntityDeletionOrUpdateAdapter

  init {
    this.database = database
    // Built once per DAO and shared by all later insert, delete and update calls.
    this.insertionAdapter = WidgetEntityInsertAdapter(database, 24)
    this.deletionAdapter = MultiEntityDeletionOrUpdateAdapter(database, 11)
    this.updateAdapter = MultiEntityDeletionOrUpdateAdapter(database, 12)
    // Constructed but not kept
    WidgetDeleteByIdStatement(database, 17)
  }

  public override fun insert(localWidget: MBTIWidgetDbData): Long {
    val _sqlTransaction: ISpan?
    _sqlTransaction = Sentry.getSpan()
    var _sqlSpan: ISpan? = null
    // Without an active span getSpan returns null, no child is created and the ?. calls below are
    // skipped.
    _sqlSpan = _sqlTransaction?.startChild("db.sql.room", "io.belvinor.android.box.db.dao.MBTIWidgetDao")
    database.assertNotSuspendingTransaction()
    database.beginTransaction()
    try {
      val _result: Long = insertionAdapter.insertAndReturnId(localWidget)
      // Skipped if insertAndReturnId throws, so endTransaction then commits nothing.
      database.setTransactionSuccessful()
      _sqlSpan?.status = SpanStatus.OK
      return _result
    } finally {
      database.endTransaction()
      _sqlSpan?.finish()
    }
  }

  public override fun delete(vararg widgets: MBTIWidgetDbData):
      Int {
    val _sqlTransaction: ISpan?
    _sqlTransaction = Sentry.getSpan()
    var _sqlSpan: ISpan? = null
    _sqlSpan = _sqlTransaction?.startChild("db.sql.room", "io.belvinor.android.box.db.dao.MBTIWidgetDao")
    database.assertNotSuspendingTransaction()
    database.beginTransaction()
    try {
      // Every passed widget is deleted in this one transaction, and the adapter's total is
      // returned.
      val _total: Int = deletionAdapter.handleMultiple(widgets)
      database.setTransactionSuccessful()
      _sqlSpan?.status = SpanStatus.OK
      return _total
    } finally {
      database.endTransaction()
      _sqlSpan?.finish()
    }
  }

  public override fun update(vararg widgets: MBTIWidgetDbData):
      Int {
    val _sqlTransaction: ISpan?
    _sqlTransaction = Sentry.getSpan()
    var _sqlSpan: ISpan? = null
    _sqlSpan = _sqlTransaction?.startChild("db.sql.room", "io.belvinor.android.box.db.dao.MBTIWidgetDao")
    database.assertNotSuspendingTransaction()
    database.beginTransaction()
    try {
      // Batch update with the same all-or-nothing transaction as delete.
      val _total: Int = updateAdapter.handleMultiple(widgets)
      database.setTransactionSuccessful()
      _sqlSpan?.status = SpanStatus.OK
      return _total
    } finally {
      database.endTransaction()
      _sqlSpan?.finish()
    }
  }

  override fun findMbtiWidgetById(id: Int): MBTIWidgetDbData? {
    val _sqlTransaction: ISpan?
    _sqlTransaction = Sentry.getSpan()
    var _sqlSpan: ISpan? = null
    _sqlSpan = _sqlTransaction?.startChild("db.sql.room", "io.belvinor.android.box.db.dao.MBTIWidgetDao")
    val _sql: String = "SELECT * FROM MBTIWidgetDbData where id = ?"
    // Pooled query with one argument slot, bound at index 1 because SQLite parameters count from
    // 1.
    val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire(_sql, 1)
    var _argIndex: Int = 1
    _statement.bindLong(_argIndex, id.toLong())
    database.assertNotSuspendingTransaction()
    val _cursor: Cursor = query(database, _statement, false, null)
    try {
      val _cursorIndexOfId: Int = getColumnIndexOrThrow(_cursor, "id")
      val _cursorIndexOfResult: Int = getColumnIndexOrThrow(_cursor, "result")
      val _cursorIndexOfStyle: Int = getColumnIndexOrThrow(_cursor, "style")
      // An empty result yields null, and rows past the first are ignored.
      val _result: MBTIWidgetDbData?
      if (_cursor.moveToFirst()) {
        val _tmpId: Int
        _tmpId = _cursor.getInt(_cursorIndexOfId)
        val _tmpResult: String
        _tmpResult = _cursor.getString(_cursorIndexOfResult)
        val _tmpStyle: Int
        // style is read with no null check; Android's SQLite cursor returns 0 for a NULL integer.
        _tmpStyle = _cursor.getInt(_cursorIndexOfStyle)
        _result =
            MBTIWidgetDbData(_tmpId,_tmpResult,_tmpStyle)
      } else {
        _result = null
      }
      return _result
    } finally {
      // The cursor is closed, the span finished and the query released even when mapping throws.
      _cursor.close()
      _sqlSpan?.finish()
      _statement.release()
    }
  }
}
