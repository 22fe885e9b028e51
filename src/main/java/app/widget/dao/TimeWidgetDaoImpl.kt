/*
 * Maps TimeWidgetData rows to and from a Room database, reporting each operation as a child span
 * of the current Sentry span when one is active. The lookup binds the id into a pooled SELECT,
 * reads one row and releases the statement in finally. The three writes wrap adapters created at
 * construction in a transaction that commits only when the adapter returns normally. Every call
 * blocks the calling thread.
 */
package app.widget.dao

import android.database.Cursor
import androidx.room.RoomDatabase
import androidx.room.RoomSQLiteQuery
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.query
import app.widget.data.TimeWidgetData
import io.sentry.ISpan
import io.sentry.Sentry
import io.sentry.SpanStatus

@Suppress("CAST_NEVER_SUCCEEDS")
public class TimeWidgetDaoImpl(
  val __db: RoomDatabase
) : WidgetInfoDao {
  private val __insertAdapterOfTimeWidgetData: MultiEntityInsertionAdapter =
      MultiEntityInsertionAdapter(__db, 9)

  private val __deleteAdapterOfTimeWidgetData: WidgetEntityUpdateAdapter =
      WidgetEntityUpdateAdapter(__db, 11)

  private val __updateAdapterOfTimeWidgetData: WidgetEntityUpdateAdapter =
      WidgetEntityUpdateAdapter(__db, 12)

  init {
    // The delete-by-id statement is constructed but not kept.
    DeleteWidgetByIdStatement(__db, 4)
  }

  /**
   * Declared without override, so callers need this concrete type rather than WidgetInfoDao to
   * reach it.
   */
  public fun findById(id: Int): TimeWidgetData? {
    val _parentSpan: ISpan? = Sentry.getSpan()
    // A null parent span leaves _span null and turns tracing off for this call only.
    val _span: ISpan? = _parentSpan?.startChild("db.sql.room",
        "io.belvinor.android.box.db.dao.TimeWidgetDao")
    val _sql: String = "SELECT * FROM TimeWidgetData where id = ?"
    // Pooled statement sized for the one placeholder; it is released in finally after the cursor
    // closes.
    val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire(_sql, 1)
    var _argIndex: Int = 1
    _statement.bindLong(_argIndex, id.toLong())
    // Throws before querying if the thread is inside a suspending Room transaction.
    __db.assertNotSuspendingTransaction()
    val _cursor: Cursor = query(__db, _statement, false, null)
    try {
      // A renamed or dropped column throws here rather than yielding a half-filled entity.
      val _cursorIndexOfId: Int = getColumnIndexOrThrow(_cursor, "id")
      val _cursorIndexOfFamily: Int = getColumnIndexOrThrow(_cursor, "family")
      val _cursorIndexOfType: Int = getColumnIndexOrThrow(_cursor, "type")
      val _cursorIndexOfName: Int = getColumnIndexOrThrow(_cursor, "name")
      val _cursorIndexOfStyle: Int = getColumnIndexOrThrow(_cursor, "style")
      val _cursorIndexOfTextColor: Int = getColumnIndexOrThrow(_cursor, "textColor")
      val _result: TimeWidgetData?
      if (_cursor.moveToFirst()) {
        val _tmpId: Int
        _tmpId = _cursor.getInt(_cursorIndexOfId)
        val _tmpFamily: String?
        _tmpFamily = _cursor.getString(_cursorIndexOfFamily)
        val _tmpType: String?
        _tmpType = _cursor.getString(_cursorIndexOfType)
        val _tmpName: String?
        _tmpName = _cursor.getString(_cursorIndexOfName)
        val _tmpStyle: Int
        _tmpStyle = _cursor.getInt(_cursorIndexOfStyle)
        val _tmpTextColor: Int
        _tmpTextColor = _cursor.getInt(_cursorIndexOfTextColor)
        _result =
            TimeWidgetData(_tmpId,_tmpFamily,_tmpType,_tmpName,_tmpStyle,_tmpTextColor)
      } else {
        _result = null
      }
      return _result
    } finally {
      // Runs on both return and exception; the span gets a finish here but never a status.
      _cursor.close()
      _span?.finish()
      _statement.release()
    }
  }

  public override fun delete(vararg widgets: TimeWidgetData): Int {
    val _parentSpan: ISpan? = Sentry.getSpan()
    val _span: ISpan? = _parentSpan?.startChild("db.sql.room",
        "io.belvinor.android.box.db.dao.TimeWidgetDao")
    __db.assertNotSuspendingTransaction()
    __db.beginTransaction()
    try {
      // All passed entities go through one adapter call inside the transaction, so a failure part
      // way rolls back the earlier ones as well.
      val _result: Int = __deleteAdapterOfTimeWidgetData.handleMultiple(widgets)
      // Skipped on exception, in which case endTransaction in finally rolls back instead of
      // committing.
      __db.setTransactionSuccessful()
      _span?.setStatus(SpanStatus.OK)
      return _result
    } finally {
      __db.endTransaction()
      _span?.finish()
    }
  }

  public override fun insert(localWidget: TimeWidgetData): Long {
    val _parentSpan: ISpan? = Sentry.getSpan()
    val _span: ISpan? = _parentSpan?.startChild("db.sql.room",
        "io.belvinor.android.box.db.dao.TimeWidgetDao")
    __db.assertNotSuspendingTransaction()
    __db.beginTransaction()
    try {
      // The adapter's Long is handed back only after finally has ended the transaction and
      // finished the span.
      val _result: Long = __insertAdapterOfTimeWidgetData.insertAndReturnId(localWidget)
      __db.setTransactionSuccessful()
      _span?.setStatus(SpanStatus.OK)
      return _result
    } finally {
      __db.endTransaction()
      _span?.finish()
    }
  }

  public override fun update(vararg widgets: TimeWidgetData): Int {
    val _parentSpan: ISpan? = Sentry.getSpan()
    val _span: ISpan? = _parentSpan?.startChild("db.sql.room",
        "io.belvinor.android.box.db.dao.TimeWidgetDao")
    __db.assertNotSuspendingTransaction()
    __db.beginTransaction()
    try {
      val _result: Int = __updateAdapterOfTimeWidgetData.handleMultiple(widgets)
      __db.setTransactionSuccessful()
      _span?.setStatus(SpanStatus.OK)
      return _result
    } finally {
      __db.endTransaction()
      _span?.finish()
    }
  }
}
