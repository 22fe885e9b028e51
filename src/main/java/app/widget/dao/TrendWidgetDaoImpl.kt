/*
 * Loads and stores TrendWidgetDbData entities, each holding an id, a style and a data source, in a
 * Room database with optional Sentry tracing. findById selects by id through a pooled statement
 * and builds an entity from the first row or returns null. The write methods open a transaction,
 * delegate to adapters made in the constructor, and commit only if the adapter returns without
 * throwing.
 */
package app.widget.dao

import android.database.Cursor
import androidx.room.RoomDatabase
import androidx.room.RoomSQLiteQuery
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.query
import app.widget.data.TrendWidgetDbData
import io.sentry.ISpan
import io.sentry.Sentry
import io.sentry.SpanStatus

/**
 * Implements WidgetThemeDao; every method here uses the single database passed in.
 */
@Suppress("CAST_NEVER_SUCCEEDS")
public class TrendWidgetDaoImpl(
  private val __db: RoomDatabase
) : WidgetThemeDao {
  /**
   * One adapter per write kind, kept for the DAO's lifetime rather than rebuilt per call.
   */
  private val __insertAdapterOfTrendWidgetDbData: MultiEntityInsertionAdapter =
      MultiEntityInsertionAdapter(__db, 10)

  private val __deleteAdapterOfTrendWidgetDbData: WidgetEntityUpdateAdapter =
      WidgetEntityUpdateAdapter(__db, 13)

  private val __updateAdapterOfTrendWidgetDbData: WidgetEntityUpdateAdapter =
      WidgetEntityUpdateAdapter(__db, 14)

  init {
    // The delete-by-id statement is constructed but not kept.
    DeleteWidgetByIdStatement(__db, 5)
  }

  /**
   * Not part of WidgetThemeDao, so it is only reachable through this class.
   */
  public fun findById(id: Int): TrendWidgetDbData? {
    val _parentSpan: ISpan? = Sentry.getSpan()
    val _span: ISpan? = _parentSpan?.startChild("db.sql.room",
        "io.belvinor.android.box.db.dao.TrendWidgetDao")
    val _sql: String = "SELECT * FROM TrendWidgetDbData where id = ?"
    val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire(_sql, 1)
    var _argIndex: Int = 1
    _statement.bindLong(_argIndex, id.toLong())
    __db.assertNotSuspendingTransaction()
    // The cursor reads live from the database, not from a copy, and cannot be cancelled.
    val _cursor: Cursor = query(__db, _statement, false, null)
    try {
      // Only three columns are mapped; lookups by name fail fast with an exception if the table
      // lacks one.
      val _cursorIndexOfId: Int = getColumnIndexOrThrow(_cursor, "id")
      val _cursorIndexOfStyle: Int = getColumnIndexOrThrow(_cursor, "style")
      val _cursorIndexOfDataSource: Int = getColumnIndexOrThrow(_cursor, "dataSource")
      val _result: TrendWidgetDbData?
      if (_cursor.moveToFirst()) {
        val _tmpId: Int
        _tmpId = _cursor.getInt(_cursorIndexOfId)
        val _tmpStyle: String?
        _tmpStyle = _cursor.getString(_cursorIndexOfStyle)
        val _tmpDataSource: String?
        _tmpDataSource = _cursor.getString(_cursorIndexOfDataSource)
        _result = TrendWidgetDbData(_tmpId,_tmpStyle,_tmpDataSource)
      } else {
        _result = null
      }
      return _result
    } finally {
      // Cleanup order is cursor, span, then statement, and it also runs when mapping throws.
      _cursor.close()
      _span?.finish()
      _statement.release()
    }
  }

  public override fun delete(vararg widgets: TrendWidgetDbData): Int {
    val _parentSpan: ISpan? = Sentry.getSpan()
    val _span: ISpan? = _parentSpan?.startChild("db.sql.room",
        "io.belvinor.android.box.db.dao.TrendWidgetDao")
    __db.assertNotSuspendingTransaction()
    // Starting the transaction after the suspend check means a rejected call never leaves a
    // transaction open.
    __db.beginTransaction()
    try {
      val _result: Int = __deleteAdapterOfTrendWidgetDbData.handleMultiple(widgets)
      __db.setTransactionSuccessful()
      // Reached only after the adapter succeeds; an exception skips both the commit mark and the
      // OK status.
      _span?.setStatus(SpanStatus.OK)
      return _result
    } finally {
      __db.endTransaction()
      _span?.finish()
    }
  }

  public override fun insert(localWidget: TrendWidgetDbData): Long {
    val _parentSpan: ISpan? = Sentry.getSpan()
    val _span: ISpan? = _parentSpan?.startChild("db.sql.room",
        "io.belvinor.android.box.db.dao.TrendWidgetDao")
    __db.assertNotSuspendingTransaction()
    __db.beginTransaction()
    try {
      // The adapter's Long result passes straight to the caller once the transaction has ended.
      val _result: Long = __insertAdapterOfTrendWidgetDbData.insertAndReturnId(localWidget)
      __db.setTransactionSuccessful()
      _span?.setStatus(SpanStatus.OK)
      return _result
    } finally {
      __db.endTransaction()
      _span?.finish()
    }
  }

  public override fun update(vararg widgets: TrendWidgetDbData): Int {
    val _parentSpan: ISpan? = Sentry.getSpan()
    val _span: ISpan? = _parentSpan?.startChild("db.sql.room",
        "io.belvinor.android.box.db.dao.TrendWidgetDao")
    __db.assertNotSuspendingTransaction()
    __db.beginTransaction()
    try {
      val _result: Int = __updateAdapterOfTrendWidgetDbData.handleMultiple(widgets)
      __db.setTransactionSuccessful()
      _span?.setStatus(SpanStatus.OK)
      return _result
    } finally {
      __db.endTransaction()
      _span?.finish()
    }
  }
}
