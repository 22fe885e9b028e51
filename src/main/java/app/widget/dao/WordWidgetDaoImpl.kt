/*
 * Persists WordWidgetDbData entities, an id with an integer theme, in a Room database, and reports
 * each call as a Sentry child span when a parent span exists. findById acquires a pooled
 * one-argument query, reads the first row and releases everything in finally. insert, update and
 * delete each run one adapter call inside a transaction that commits only on normal return.
 */
package app.widget.dao

import android.database.Cursor
import androidx.room.RoomDatabase
import androidx.room.RoomSQLiteQuery
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.query
import app.widget.data.WordWidgetDbData
import io.sentry.ISpan
import io.sentry.Sentry
import io.sentry.SpanStatus

/**
 * Implements WidgetStyleDao over the given database, which the adapters and all methods share.
 */
@Suppress("CAST_NEVER_SUCCEEDS")
public class WordWidgetDaoImpl(
  private val __db: RoomDatabase
) : WidgetStyleDao {
  private val __insertAdapterOfWordWidgetDbData: MultiEntityInsertionAdapter =
      MultiEntityInsertionAdapter(__db, 17)

  private val __deleteAdapterOfWordWidgetDbData: WidgetEntityUpdateAdapter =
      WidgetEntityUpdateAdapter(__db, 25)

  private val __updateAdapterOfWordWidgetDbData: WidgetEntityUpdateAdapter =
      WidgetEntityUpdateAdapter(__db, 26)

  init {
    // The delete-by-id statement is constructed but not kept.
    DeleteWidgetByIdStatement(__db, 10)
  }

  /**
   * Public but not an override, so it is reached through WordWidgetDaoImpl directly.
   */
  public fun findById(id: Int): WordWidgetDbData? {
    val _parentSpan: ISpan? = Sentry.getSpan()
    val _span: ISpan? = _parentSpan?.startChild("db.sql.room",
        "io.belvinor.android.box.db.dao.WordWidgetDao")
    val _sql: String = "SELECT * FROM WordWidgetDbData where id = ?"
    // The pooled statement has one binding slot, filled at index 1 with the id widened to Long.
    val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire(_sql, 1)
    var _argIndex: Int = 1
    _statement.bindLong(_argIndex, id.toLong())
    __db.assertNotSuspendingTransaction()
    val _cursor: Cursor = query(__db, _statement, false, null)
    try {
      // Looking columns up by name keeps the mapping independent of column order in the table.
      val _cursorIndexOfId: Int = getColumnIndexOrThrow(_cursor, "id")
      val _cursorIndexOfTheme: Int = getColumnIndexOrThrow(_cursor, "theme")
      val _result: WordWidgetDbData?
      if (_cursor.moveToFirst()) {
        val _tmpId: Int
        _tmpId = _cursor.getInt(_cursorIndexOfId)
        val _tmpTheme: Int
        _tmpTheme = _cursor.getInt(_cursorIndexOfTheme)
        _result = WordWidgetDbData(_tmpId,_tmpTheme)
      } else {
        _result = null
      }
      return _result
    } finally {
      // Closes the cursor and releases the statement whether the lookup returned or threw.
      _cursor.close()
      _span?.finish()
      _statement.release()
    }
  }

  public override fun delete(vararg widgets: WordWidgetDbData): Int {
    val _parentSpan: ISpan? = Sentry.getSpan()
    val _span: ISpan? = _parentSpan?.startChild("db.sql.room",
        "io.belvinor.android.box.db.dao.WordWidgetDao")
    __db.assertNotSuspendingTransaction()
    // All vararg entities share this transaction, so they commit together or roll back together.
    __db.beginTransaction()
    try {
      val _result: Int = __deleteAdapterOfWordWidgetDbData.handleMultiple(widgets)
      // Without this mark, endTransaction would roll back even a successful write.
      __db.setTransactionSuccessful()
      _span?.setStatus(SpanStatus.OK)
      return _result
    } finally {
      __db.endTransaction()
      _span?.finish()
    }
  }

  public override fun insert(localWidget: WordWidgetDbData): Long {
    val _parentSpan: ISpan? = Sentry.getSpan()
    val _span: ISpan? = _parentSpan?.startChild("db.sql.room",
        "io.belvinor.android.box.db.dao.WordWidgetDao")
    __db.assertNotSuspendingTransaction()
    __db.beginTransaction()
    try {
      val _result: Long = __insertAdapterOfWordWidgetDbData.insertAndReturnId(localWidget)
      __db.setTransactionSuccessful()
      _span?.setStatus(SpanStatus.OK)
      return _result
    } finally {
      __db.endTransaction()
      _span?.finish()
    }
  }

  public override fun update(vararg widgets: WordWidgetDbData): Int {
    val _parentSpan: ISpan? = Sentry.getSpan()
    val _span: ISpan? = _parentSpan?.startChild("db.sql.room",
        "io.belvinor.android.box.db.dao.WordWidgetDao")
    __db.assertNotSuspendingTransaction()
    __db.beginTransaction()
    try {
      // The Int result is whatever count the adapter returns, passed on only after the transaction
      // is marked successful.
      val _result: Int = __updateAdapterOfWordWidgetDbData.handleMultiple(widgets)
      __db.setTransactionSuccessful()
      _span?.setStatus(SpanStatus.OK)
      return _result
    } finally {
      __db.endTransaction()
      _span?.finish()
    }
  }
}
