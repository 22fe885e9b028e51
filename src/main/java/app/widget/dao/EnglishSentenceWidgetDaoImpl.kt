/*
 * Stores and reads EnglishSentenceWidgetDbData rows, each an integer id and an integer theme,
 * through Room. The init block builds insert, delete and update adapters over the passed database.
 * The public insert, delete and update methods each run their adapter inside one write
 * transaction, while findById runs a pooled SELECT without a transaction. Every method opens a
 * child of the current Sentry span when one exists and finishes it in its finally block.
 */
package app.widget.dao

import android.database.Cursor
import androidx.room.EntityDeletionOrUpdateAdapter
import androidx.room.EntityInsertionAdapter
import androidx.room.RoomDatabase
import androidx.room.RoomSQLiteQuery
import androidx.room.RoomSQLiteQuery.Companion.acquire
import androidx.room.SharedSQLiteStatement
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.query
import androidx.sqlite.db.SupportSQLiteStatement
import app.widget.data.EnglishSentenceWidgetDbData
import io.sentry.ISpan
import io.sentry.Sentry
import io.sentry.SpanStatus

class EnglishSentenceWidgetDaoImpl(
  val __db: RoomDatabase,
) : WeatherWidgetEntityDao {
  val __insertAdapterOfEnglishSentenceWidgetDbData: EntityInsertionAdapter<EnglishSentenceWidgetDbData>

  val __deleteAdapterOfEnglishSentenceWidgetDbData: EntityDeletionOrUpdateAdapter<EnglishSentenceWidgetDbData>

  val __updateAdapterOfEnglishSentenceWidgetDbData: EntityDeletionOrUpdateAdapter<EnglishSentenceWidgetDbData>

  init {
    this.__insertAdapterOfEnglishSentenceWidgetDbData = object :
        EntityInsertionAdapter<EnglishSentenceWidgetDbData>(__db) {
      // nullif turns an id of 0 into NULL, so an entity built with id 0 is written with a NULL id
      // rather than 0. Any other id, say 5, is written as is, and OR REPLACE then overwrites an
      // existing row 5 instead of failing.
      protected override fun createQuery(): String =
          "INSERT OR REPLACE INTO `EnglishSentenceWidgetDbData` (`id`,`theme`) VALUES (nullif(?, 0),?)"

      protected override fun bind(statement: SupportSQLiteStatement, entity: EnglishSentenceWidgetDbData) {
        statement.bindLong(1, entity.id.toLong())
        statement.bindLong(2, entity.theme.toLong())
      }
    }
    this.__deleteAdapterOfEnglishSentenceWidgetDbData = object :
        EntityDeletionOrUpdateAdapter<EnglishSentenceWidgetDbData>(__db) {
      protected override fun createQuery(): String =
          "DELETE FROM `EnglishSentenceWidgetDbData` WHERE `id` = ?"

      protected override fun bind(statement: SupportSQLiteStatement, entity: EnglishSentenceWidgetDbData) {
        statement.bindLong(1, entity.id.toLong())
      }
    }
    this.__updateAdapterOfEnglishSentenceWidgetDbData = object :
        EntityDeletionOrUpdateAdapter<EnglishSentenceWidgetDbData>(__db) {
      // The id is bound twice, once as the new value and once in WHERE, so the key never changes.
      // OR ABORT makes a constraint violation throw, which skips setTransactionSuccessful in
      // update and rolls the call back.
      protected override fun createQuery(): String =
          "UPDATE OR ABORT `EnglishSentenceWidgetDbData` SET `id` = ?,`theme` = ? WHERE `id` = ?"

      protected override fun bind(statement: SupportSQLiteStatement, entity: EnglishSentenceWidgetDbData) {
        statement.bindLong(1, entity.id.toLong())
        statement.bindLong(2, entity.theme.toLong())
        statement.bindLong(3, entity.id.toLong())
      }
    }
    // Delete-by-id statement, constructed but not retained
    object : SharedSQLiteStatement(__db) {
      protected override fun createQuery(): String =
          "DELETE FROM EnglishSentenceWidgetDbData where id = ?"
    }
  }

  /**
   * The result is the row id that insertAndReturnId reports. If the adapter throws,
   * setTransactionSuccessful is skipped, endTransaction rolls back, and the span finishes without
   * an OK status.
   */
  public override fun insert(localWidget: EnglishSentenceWidgetDbData): Long {
    val _span: ISpan? = Sentry.getSpan()
    val _tmpSpan: ISpan?
    _tmpSpan = _span?.startChild("db.sql.room",
        "io.belvinor.android.box.db.dao.EnglishSentenceWidgetDao")
    var _result: Long
    // Fails fast when a suspending Room transaction is active in the calling context, since this
    // blocking transaction must not mix with it.
    __db.assertNotSuspendingTransaction()
    __db.beginTransaction()
    try {
      _result = __insertAdapterOfEnglishSentenceWidgetDbData.insertAndReturnId(localWidget)
      __db.setTransactionSuccessful()
      _tmpSpan?.setStatus(SpanStatus.OK)
    } finally {
      __db.endTransaction()
      _tmpSpan?.finish()
    }
    return _result
  }

  /**
   * handleMultiple runs the DELETE once per entity and sums the affected rows. Deleting ids 3, 3
   * and 9 when 9 is absent returns 1, because the second 3 finds nothing. An empty call returns 0.
   */
  public override fun delete(vararg widgets: EnglishSentenceWidgetDbData): Int {
    val _span: ISpan? = Sentry.getSpan()
    val _tmpSpan: ISpan?
    _tmpSpan = _span?.startChild("db.sql.room",
        "io.belvinor.android.box.db.dao.EnglishSentenceWidgetDao")
    var _result: Int
    __db.assertNotSuspendingTransaction()
    __db.beginTransaction()
    try {
      _result = __deleteAdapterOfEnglishSentenceWidgetDbData.handleMultiple(widgets)
      __db.setTransactionSuccessful()
      _tmpSpan?.setStatus(SpanStatus.OK)
    } finally {
      __db.endTransaction()
      _tmpSpan?.finish()
    }
    return _result
  }

  /**
   * An entity whose id has no row adds 0, so updating ids 2 and 8 when only 2 exists returns 1.
   * All entities share one transaction, so a failure on any of them undoes the earlier ones.
   */
  public override fun update(vararg widgets: EnglishSentenceWidgetDbData): Int {
    val _span: ISpan? = Sentry.getSpan()
    val _tmpSpan: ISpan?
    _tmpSpan = _span?.startChild("db.sql.room",
        "io.belvinor.android.box.db.dao.EnglishSentenceWidgetDao")
    var _result: Int
    __db.assertNotSuspendingTransaction()
    __db.beginTransaction()
    try {
      _result = __updateAdapterOfEnglishSentenceWidgetDbData.handleMultiple(widgets)
      __db.setTransactionSuccessful()
      _tmpSpan?.setStatus(SpanStatus.OK)
    } finally {
      __db.endTransaction()
      _tmpSpan?.finish()
    }
    return _result
  }

  /**
   * Reads at most the first row and returns null when nothing matches. The finally block closes
   * the cursor before returning the statement to the pool, and it runs even when reading throws.
   */
  public fun findById(widgetId: Int): EnglishSentenceWidgetDbData? {
    val _span: ISpan? = Sentry.getSpan()
    val _tmpSpan: ISpan?
    _tmpSpan = _span?.startChild("db.sql.room",
        "io.belvinor.android.box.db.dao.EnglishSentenceWidgetDao")
    val _sql: String = "SELECT * FROM EnglishSentenceWidgetDbData where id = ?"
    val _statement: RoomSQLiteQuery = acquire(_sql, 1)
    var _argIndex: Int = 1
    _statement.bindLong(_argIndex, widgetId.toLong())
    __db.assertNotSuspendingTransaction()
    val _cursor: Cursor = query(__db, _statement, false, null)
    try {
      val _columnIndexOfId: Int = getColumnIndexOrThrow(_cursor, "id")
      val _columnIndexOfTheme: Int = getColumnIndexOrThrow(_cursor, "theme")
      val _result: EnglishSentenceWidgetDbData?
      if (_cursor.moveToFirst()) {
        val _tmpId: Int
        _tmpId = _cursor.getInt(_columnIndexOfId)
        val _tmpTheme: Int
        _tmpTheme = _cursor.getInt(_columnIndexOfTheme)
        _result = EnglishSentenceWidgetDbData(_tmpId,_tmpTheme)
      } else {
        _result = null
      }
      return _result
    } finally {
      _cursor.close()
      _tmpSpan?.finish()
      _statement.release()
    }
  }
}
