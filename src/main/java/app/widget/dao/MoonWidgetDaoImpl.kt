/*
 * Keeps MoonWidgetDbData rows in Room. Insert, batch delete and batch update each run one adapter
 * call inside an explicit transaction, and a lookup by id maps the first row back to the entity.
 * Each operation opens a Sentry child span under the current span, if there is one, marks it OK
 * only after success and finishes it in finally. The lookup turns the integer showCalendar column
 * into a Boolean.
 */
package app.widget.dao

import android.database.Cursor
import androidx.room.RoomDatabase
import androidx.room.RoomSQLiteQuery
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.query
import app.widget.data.MoonWidgetDbData
import io.sentry.ISpan
import io.sentry.Sentry
import io.sentry.SpanStatus

class MoonWidgetDaoImpl(
  database: RoomDatabase
) : JalteRioDao {
  val database: RoomDatabase

  val insertionAdapter: WidgetEntityInsertAdapter

  val deletionAdapter: MultiEntityDeletionOrUpdateAdapter

  val updateAdapter: MultiEntityDeletionOrUpdateAdapter

  init {
    this.database = database
    // Adapters live as long as this DAO and are reused by every write.
    this.insertionAdapter = WidgetEntityInsertAdapter(database, 25)
    this.deletionAdapter = MultiEntityDeletionOrUpdateAdapter(database, 13)
    this.updateAdapter = MultiEntityDeletionOrUpdateAdapter(database, 14)
    // Constructed but not kept
    WidgetDeleteByIdStatement(database, 18)
  }

  public override fun insert(localWidget: MoonWidgetDbData):
      Long {
    val _sqlTransaction: ISpan?
    _sqlTransaction = Sentry.getSpan()
    var _sqlSpan: ISpan? = null
    _sqlSpan = _sqlTransaction?.startChild("db.sql.room", "io.belvinor.android.box.db.dao.MoonWidgetDao")
    database.assertNotSuspendingTransaction()
    database.beginTransaction()
    try {
      // Passed through unchanged once the adapter returns; a throw leaves the transaction
      // unmarked, so it is rolled back.
      val _result: Long = insertionAdapter.insertAndReturnId(localWidget)
      database.setTransactionSuccessful()
      _sqlSpan?.status = SpanStatus.OK
      return _result
    } finally {
      database.endTransaction()
      _sqlSpan?.finish()
    }
  }

  public override fun delete(vararg widgets: MoonWidgetDbData):
      Int {
    val _sqlTransaction: ISpan?
    _sqlTransaction = Sentry.getSpan()
    var _sqlSpan: ISpan? = null
    _sqlSpan = _sqlTransaction?.startChild("db.sql.room", "io.belvinor.android.box.db.dao.MoonWidgetDao")
    database.assertNotSuspendingTransaction()
    database.beginTransaction()
    try {
      // All widgets are removed in one transaction, so a failure undoes the whole batch.
      val _total: Int = deletionAdapter.handleMultiple(widgets)
      database.setTransactionSuccessful()
      _sqlSpan?.status = SpanStatus.OK
      return _total
    } finally {
      database.endTransaction()
      _sqlSpan?.finish()
    }
  }

  public override fun update(vararg widgets: MoonWidgetDbData):
      Int {
    val _sqlTransaction: ISpan?
    _sqlTransaction = Sentry.getSpan()
    var _sqlSpan: ISpan? = null
    _sqlSpan = _sqlTransaction?.startChild("db.sql.room", "io.belvinor.android.box.db.dao.MoonWidgetDao")
    database.assertNotSuspendingTransaction()
    database.beginTransaction()
    try {
      // Same all-or-nothing batch behavior as delete, through updateAdapter.
      val _total: Int = updateAdapter.handleMultiple(widgets)
      database.setTransactionSuccessful()
      _sqlSpan?.status = SpanStatus.OK
      return _total
    } finally {
      database.endTransaction()
      _sqlSpan?.finish()
    }
  }

  override fun findMoonWidgetById(id: Int): MoonWidgetDbData? {
    val _sqlTransaction: ISpan?
    _sqlTransaction = Sentry.getSpan()
    var _sqlSpan: ISpan? = null
    _sqlSpan = _sqlTransaction?.startChild("db.sql.room", "io.belvinor.android.box.db.dao.MoonWidgetDao")
    val _sql: String = "SELECT * FROM MoonWidgetDbData where id = ?"
    // The pooled statement goes back to Room in the finally block on every path.
    val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire(_sql, 1)
    var _argIndex: Int = 1
    _statement.bindLong(_argIndex, id.toLong())
    database.assertNotSuspendingTransaction()
    val _cursor: Cursor = query(database, _statement, false, null)
    try {
      val _cursorIndexOfId: Int = getColumnIndexOrThrow(_cursor, "id")
      // Throws IllegalArgumentException if showCalendar is absent from the result.
      val _cursorIndexOfShowCalendar: Int = getColumnIndexOrThrow(_cursor, "showCalendar")
      val _result: MoonWidgetDbData?
      if (_cursor.moveToFirst()) {
        val _tmpId: Int
        _tmpId = _cursor.getInt(_cursorIndexOfId)
        val _tmpShowCalendar: Boolean
        val _tmp: Int
        _tmp = _cursor.getInt(_cursorIndexOfShowCalendar)
        // SQLite has no boolean type: 0 gives false, and 1 or any other nonzero value such as 2
        // gives true.
        _tmpShowCalendar = _tmp != 0
        _result = MoonWidgetDbData(_tmpId,_tmpShowCalendar)
      } else {
        // No matching row yields null rather than an exception.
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
