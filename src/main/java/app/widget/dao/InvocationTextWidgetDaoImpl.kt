/*
 * Reads and writes InvocationTextDbData rows through Room with blocking calls on the calling
 * thread. Insert, delete and update each run in their own transaction and hand the entities to
 * adapter objects built once in the init block. findById runs a pooled one-argument query and maps
 * the first matching row by column name. Each public method opens an optional Sentry child span of
 * the current span and finishes it in a finally block, so no span outlives the call.
 */
package app.widget.dao

import android.database.Cursor
import androidx.room.RoomDatabase
import androidx.room.RoomSQLiteQuery
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.query
import app.widget.data.InvocationTextDbData
import io.sentry.ISpan
import io.sentry.Sentry
import io.sentry.SpanStatus

public class InvocationTextWidgetDaoImpl(
  database: RoomDatabase,
) : InvocationTextWidgetDao {
  /**
   * The database shared by every adapter and query below; each call checks through
   * assertNotSuspendingTransaction that it is not made inside a suspending Room transaction.
   */
  public val __db: RoomDatabase

  public val __insertAdapterOfInvocationTextDbData: WidgetEntityInsertAdapter

  public val __deleteAdapterOfInvocationTextDbData: MultiEntityDeletionOrUpdateAdapter

  public val __updateAdapterOfInvocationTextDbData: MultiEntityDeletionOrUpdateAdapter

  init {
    this.__db = database
    // The adapters are built once per DAO instance against the same database, so repeated calls
    // reuse them.
    this.__insertAdapterOfInvocationTextDbData = WidgetEntityInsertAdapter(database, 22)

    this.__deleteAdapterOfInvocationTextDbData = MultiEntityDeletionOrUpdateAdapter(database, 7)

    this.__updateAdapterOfInvocationTextDbData = MultiEntityDeletionOrUpdateAdapter(database, 8)

    // the statement is created but not kept
    WidgetDeleteByIdStatement(database, 15)
  }

  public override fun insert(localWidget: InvocationTextDbData): Long {
    // Sentry.getSpan returns null when no span is active, so _sentrySpan stays null and every span
    // call below is skipped.
    val _span: ISpan? = Sentry.getSpan()
    val _sentrySpan: ISpan? = _span?.startChild("db.sql.room", "io.belvinor.android.box.db.dao.InvocationTextWidgetDao")
    __db.assertNotSuspendingTransaction()
    // If insertAndReturnId throws, setTransactionSuccessful is never reached, so endTransaction
    // rolls the insert back and the span finishes without an OK status.
    __db.beginTransaction()
    try  {
      val _result: Long = __insertAdapterOfInvocationTextDbData.insertAndReturnId(localWidget)
      __db.setTransactionSuccessful()
      if (_sentrySpan != null) {
        _sentrySpan.status = SpanStatus.OK
      }
      return _result
    } finally  {
      __db.endTransaction()
      if (_sentrySpan != null) {
        _sentrySpan.finish()
      }
    }
  }

  /**
   * The vararg array goes to the adapter as one batch inside one transaction, so either the whole
   * call commits or, on an exception, nothing does; the count comes from handleMultiple.
   */
  public override fun delete(vararg widgets: InvocationTextDbData): Int {
    val _span: ISpan? = Sentry.getSpan()
    val _sentrySpan: ISpan? = _span?.startChild("db.sql.room", "io.belvinor.android.box.db.dao.InvocationTextWidgetDao")
    __db.assertNotSuspendingTransaction()
    __db.beginTransaction()
    try  {
      val _total: Int = __deleteAdapterOfInvocationTextDbData.handleMultiple(widgets)
      __db.setTransactionSuccessful()
      if (_sentrySpan != null) {
        _sentrySpan.status = SpanStatus.OK
      }
      return _total
    } finally  {
      __db.endTransaction()
      if (_sentrySpan != null) {
        _sentrySpan.finish()
      }
    }
  }

  public override fun update(vararg widgets: InvocationTextDbData): Int {
    val _span: ISpan? = Sentry.getSpan()
    val _sentrySpan: ISpan? = _span?.startChild("db.sql.room", "io.belvinor.android.box.db.dao.InvocationTextWidgetDao")
    __db.assertNotSuspendingTransaction()
    __db.beginTransaction()
    try  {
      val _total: Int = __updateAdapterOfInvocationTextDbData.handleMultiple(widgets)
      __db.setTransactionSuccessful()
      if (_sentrySpan != null) {
        _sentrySpan.status = SpanStatus.OK
      }
      return _total
    } finally  {
      __db.endTransaction()
      if (_sentrySpan != null) {
        _sentrySpan.finish()
      }
    }
  }

  override fun findById(id: Int): InvocationTextDbData? {
    val _span: ISpan? = Sentry.getSpan()
    val _sentrySpan: ISpan? = _span?.startChild("db.sql.room", "io.belvinor.android.box.db.dao.InvocationTextWidgetDao")
    val _sql: String = "SELECT * FROM InvocationTextDbData where id = ?"
    // The query object comes from Room's pool, sized for one argument, and is returned by release
    // in the finally block; bind indexes start at 1, so the id fills the only placeholder.
    val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire(_sql, 1)
    var _argIndex: Int = 1
    _statement.bindLong(_argIndex, id.toLong())
    __db.assertNotSuspendingTransaction()
    val _cursor: Cursor = query(__db, _statement, false, null)
    try  {
      // Columns are found by name, so their order in the table does not matter, but a missing
      // column throws before any row is read.
      val _columnIndexOfId: Int = getColumnIndexOrThrow(_cursor, "id")
      val _columnIndexOfFamily: Int = getColumnIndexOrThrow(_cursor, "family")
      val _columnIndexOfType: Int = getColumnIndexOrThrow(_cursor, "type")
      val _columnIndexOfName: Int = getColumnIndexOrThrow(_cursor, "name")
      val _columnIndexOfText: Int = getColumnIndexOrThrow(_cursor, "text")
      val _result: InvocationTextDbData?
      if (_cursor.moveToFirst()) {
        val _tmpId: Int
        _tmpId = _cursor.getInt(_columnIndexOfId)
        val _tmpFamily: String
        _tmpFamily = _cursor.getString(_columnIndexOfFamily)
        val _tmpType: String
        _tmpType = _cursor.getString(_columnIndexOfType)
        val _tmpName: String
        _tmpName = _cursor.getString(_columnIndexOfName)
        val _tmpText: String
        _tmpText = _cursor.getString(_columnIndexOfText)
        _result = InvocationTextDbData(
            id = _tmpId,
            family = _tmpFamily,
            type = _tmpType,
            name = _tmpName,
            text = _tmpText,
        )
      } else {
        _result = null
      }
      return _result
    } finally {
      _cursor.close()
      if (_sentrySpan != null) {
        _sentrySpan.finish()
      }
      _statement.release()
    }
  }
}
