/*
 * Reads and writes NucleicAcidDbData rows through Room, timing each call as a child of the active
 * Sentry span if one exists. findById maps the first row of a pooled one-argument SELECT, while
 * insert, update and delete pass entities to adapters built once in the constructor and run them
 * in one transaction. All methods block and throw if called inside a suspending Room transaction.
 */
package app.widget.dao

import android.database.Cursor
import androidx.room.RoomDatabase
import androidx.room.RoomSQLiteQuery
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.query
import app.widget.data.NucleicAcidDbData
import io.sentry.ISpan
import io.sentry.Sentry
import io.sentry.SpanStatus

@Suppress("CAST_NEVER_SUCCEEDS")
public class NucleicAcidDaoImpl(
  private val __db: RoomDatabase
) : RenleVelWidgetDao {
  private val __insertAdapterOfNucleicAcidDbData: WidgetEntityInsertAdapter =
      WidgetEntityInsertAdapter(__db, 29)

  /**
   * Delete and update share one adapter class and are told apart only by the number passed to its
   * constructor.
   */
  private val __deleteAdapterOfNucleicAcidDbData: MultiEntityDeletionOrUpdateAdapter
      = MultiEntityDeletionOrUpdateAdapter(__db, 21)

  private val __updateAdapterOfNucleicAcidDbData: MultiEntityDeletionOrUpdateAdapter
      = MultiEntityDeletionOrUpdateAdapter(__db, 22)

  init {
    // The delete-by-id statement is constructed but not kept.
    WidgetDeleteByIdStatement(__db, 24)
  }

  override fun findById(id: Int): NucleicAcidDbData? {
    // getSpan returns the active span or null; when it is null, _span stays null and each later
    // span call is skipped by the safe call.
    val _parentSpan: ISpan? = Sentry.getSpan()
    val _span: ISpan? = _parentSpan?.startChild("db.sql.room",
        "io.belvinor.android.box.db.dao.NucleicAcidDBDao")
    val _sql: String = "SELECT * FROM NucleicAcidDBData where id = ?"
    // Takes a statement for one argument from Room's shared pool; the finally block returns it, so
    // it must not be touched after release.
    val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire(_sql, 1)
    var _argIndex: Int = 1
    _statement.bindLong(_argIndex, id.toLong())
    __db.assertNotSuspendingTransaction()
    // With maybeCopy false the cursor reads the database directly, and no cancellation signal is
    // given.
    val _cursor: Cursor = query(__db, _statement, false, null)
    try {
      // Columns are found by name, so their order in SELECT * does not matter; a missing column
      // throws here and the finally block still cleans up.
      val _cursorIndexOfId: Int = getColumnIndexOrThrow(_cursor, "id")
      val _cursorIndexOfFamily: Int = getColumnIndexOrThrow(_cursor, "family")
      val _cursorIndexOfType: Int = getColumnIndexOrThrow(_cursor, "type")
      val _cursorIndexOfName: Int = getColumnIndexOrThrow(_cursor, "name")
      val _cursorIndexOfTime: Int = getColumnIndexOrThrow(_cursor, "time")
      val _cursorIndexOfTimeToReport: Int = getColumnIndexOrThrow(_cursor, "timeToReport")
      val _cursorIndexOfInterval: Int = getColumnIndexOrThrow(_cursor, "interval")
      val _result: NucleicAcidDbData?
      if (_cursor.moveToFirst()) {
        val _tmpId: Int
        _tmpId = _cursor.getInt(_cursorIndexOfId)
        val _tmpFamily: String?
        _tmpFamily = _cursor.getString(_cursorIndexOfFamily)
        val _tmpType: String?
        _tmpType = _cursor.getString(_cursorIndexOfType)
        val _tmpName: String?
        _tmpName = _cursor.getString(_cursorIndexOfName)
        val _tmpTime: Long
        _tmpTime = _cursor.getLong(_cursorIndexOfTime)
        val _tmpTimeToReport: Int
        _tmpTimeToReport = _cursor.getInt(_cursorIndexOfTimeToReport)
        val _tmpInterval: Int
        _tmpInterval = _cursor.getInt(_cursorIndexOfInterval)
        _result = NucleicAcidDbData(_tmpId,_tmpFamily,_tmpType,_tmpName,_tmpTime,
            _tmpTimeToReport,_tmpInterval)
      } else {
        _result = null
      }
      return _result
    } finally {
      // Runs on return or exception, closing the cursor before the statement goes back to the
      // pool.
      _cursor.close()
      _span?.finish()
      _statement.release()
    }
  }

  public override fun delete(vararg widgets: NucleicAcidDbData): Int {
    val _parentSpan: ISpan? = Sentry.getSpan()
    val _span: ISpan? = _parentSpan?.startChild("db.sql.room",
        "io.belvinor.android.box.db.dao.NucleicAcidDBDao")
    __db.assertNotSuspendingTransaction()
    // Every entity in the vararg is handled in this one transaction, so an exception from the
    // adapter rolls back all of them.
    __db.beginTransaction()
    try {
      val _result: Int = __deleteAdapterOfNucleicAcidDbData.handleMultiple(widgets)
      // Only reached if the adapter returns normally, so endTransaction commits and the span is
      // marked OK; after an exception the work rolls back and the span ends with no status.
      __db.setTransactionSuccessful()
      _span?.setStatus(SpanStatus.OK)
      return _result
    } finally {
      __db.endTransaction()
      _span?.finish()
    }
  }

  public override fun insert(localWidget: NucleicAcidDbData): Long {
    val _parentSpan: ISpan? = Sentry.getSpan()
    val _span: ISpan? = _parentSpan?.startChild("db.sql.room",
        "io.belvinor.android.box.db.dao.NucleicAcidDBDao")
    __db.assertNotSuspendingTransaction()
    __db.beginTransaction()
    try {
      val _result: Long = __insertAdapterOfNucleicAcidDbData.insertAndReturnId(localWidget)
      __db.setTransactionSuccessful()
      _span?.setStatus(SpanStatus.OK)
      return _result
    } finally {
      __db.endTransaction()
      _span?.finish()
    }
  }

  public override fun update(vararg widgets: NucleicAcidDbData): Int {
    val _parentSpan: ISpan? = Sentry.getSpan()
    val _span: ISpan? = _parentSpan?.startChild("db.sql.room",
        "io.belvinor.android.box.db.dao.NucleicAcidDBDao")
    __db.assertNotSuspendingTransaction()
    __db.beginTransaction()
    try {
      val _result: Int = __updateAdapterOfNucleicAcidDbData.handleMultiple(widgets)
      __db.setTransactionSuccessful()
      _span?.setStatus(SpanStatus.OK)
      return _result
    } finally {
      __db.endTransaction()
      _span?.finish()
    }
  }
}
