/*
 * Persists FilmMusicWidgetData rows through Room: an integer id, four text columns and a
 * WidgetAppType stored as an integer. The init block builds insert, delete and update adapters
 * that bind entity fields to positional placeholders. The public insert, delete and update methods
 * run those adapters inside a write transaction and return a row id or an affected-row count.
 * findById reads one row back and rebuilds the enum from its stored number. Each call is traced as
 * a child of the current Sentry span when there is one.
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
import app.widget.data.FilmMusicWidgetData
import app.widget.data.WidgetAppType
import io.sentry.ISpan
import io.sentry.Sentry
import io.sentry.SpanStatus

class FilmMusicWidgetDaoImpl(
  val __db: RoomDatabase,
) : FolderWidgetRowDao {
  val __insertAdapterOfFilmMusicWidgetData: EntityInsertionAdapter<FilmMusicWidgetData>

  val __deleteAdapterOfFilmMusicWidgetData: EntityDeletionOrUpdateAdapter<FilmMusicWidgetData>

  val __updateAdapterOfFilmMusicWidgetData: EntityDeletionOrUpdateAdapter<FilmMusicWidgetData>

  init {
    this.__insertAdapterOfFilmMusicWidgetData = object :
        EntityInsertionAdapter<FilmMusicWidgetData>(__db) {
      // nullif writes an id of 0 as NULL, and any other id as given. OR REPLACE makes an insert
      // with an existing id, say 4, overwrite row 4 rather than fail.
      protected override fun createQuery(): String =
          "INSERT OR REPLACE INTO `FilmMusicWidgetData` (`id`,`family`,`type`,`name`,`pattern`,`clickActionType`) VALUES (nullif(?, 0),?,?,?,?,?)"

      protected override fun bind(statement: SupportSQLiteStatement, entity: FilmMusicWidgetData) {
        statement.bindLong(1, entity.id.toLong())
        statement.bindString(2, entity.family)
        statement.bindString(3, entity.type)
        statement.bindString(4, entity.name)
        statement.bindString(5, entity.pattern)
        // The enum is saved as its ordinal, so the stored number depends on the declaration order
        // of WidgetAppType. Reordering or inserting constants changes what existing rows decode to
        // in findById.
        statement.bindLong(6, entity.clickActionType.ordinal.toLong())
      }
    }
    this.__deleteAdapterOfFilmMusicWidgetData = object :
        EntityDeletionOrUpdateAdapter<FilmMusicWidgetData>(__db) {
      protected override fun createQuery(): String =
          "DELETE FROM `FilmMusicWidgetData` WHERE `id` = ?"

      protected override fun bind(statement: SupportSQLiteStatement, entity: FilmMusicWidgetData) {
        statement.bindLong(1, entity.id.toLong())
      }
    }
    this.__updateAdapterOfFilmMusicWidgetData = object :
        EntityDeletionOrUpdateAdapter<FilmMusicWidgetData>(__db) {
      // The id appears both in SET and in WHERE, so an update rewrites every other column but
      // leaves the key as it was. OR ABORT turns a constraint violation into an exception that
      // rolls back the whole update call.
      protected override fun createQuery(): String =
          "UPDATE OR ABORT `FilmMusicWidgetData` SET `id` = ?,`family` = ?,`type` = ?,`name` = ?,`pattern` = ?,`clickActionType` = ? WHERE `id` = ?"

      protected override fun bind(statement: SupportSQLiteStatement, entity: FilmMusicWidgetData) {
        statement.bindLong(1, entity.id.toLong())
        statement.bindString(2, entity.family)
        statement.bindString(3, entity.type)
        statement.bindString(4, entity.name)
        statement.bindString(5, entity.pattern)
        statement.bindLong(6, entity.clickActionType.ordinal.toLong())
        statement.bindLong(7, entity.id.toLong())
      }
    }
    // Delete-by-id statement, constructed but not retained
    object : SharedSQLiteStatement(__db) {
      protected override fun createQuery(): String =
          "DELETE FROM FilmMusicWidgetData where id = ?"
    }
  }

  /**
   * Returns the row id from insertAndReturnId. On an exception, setTransactionSuccessful is
   * skipped, so endTransaction rolls back and the span ends without an OK status.
   */
  public override fun insert(localWidget: FilmMusicWidgetData): Long {
    val _span: ISpan? = Sentry.getSpan()
    val _tmpSpan: ISpan?
    _tmpSpan = _span?.startChild("db.sql.room",
        "io.belvinor.android.box.db.dao.FilmMusicWidgetDao")
    var _result: Long
    // Rejects this blocking call when a suspending Room transaction is active in the calling
    // context.
    __db.assertNotSuspendingTransaction()
    __db.beginTransaction()
    try {
      _result = __insertAdapterOfFilmMusicWidgetData.insertAndReturnId(localWidget)
      __db.setTransactionSuccessful()
      _tmpSpan?.setStatus(SpanStatus.OK)
    } finally {
      __db.endTransaction()
      _tmpSpan?.finish()
    }
    return _result
  }

  /**
   * Each entity is deleted by id alone, and the per-entity counts are summed. Passing ids 1, 1 and
   * 6 when 6 does not exist returns 1, and an empty call returns 0.
   */
  public override fun delete(vararg widgets: FilmMusicWidgetData): Int {
    val _span: ISpan? = Sentry.getSpan()
    val _tmpSpan: ISpan?
    _tmpSpan = _span?.startChild("db.sql.room",
        "io.belvinor.android.box.db.dao.FilmMusicWidgetDao")
    var _result: Int
    __db.assertNotSuspendingTransaction()
    __db.beginTransaction()
    try {
      _result = __deleteAdapterOfFilmMusicWidgetData.handleMultiple(widgets)
      __db.setTransactionSuccessful()
      _tmpSpan?.setStatus(SpanStatus.OK)
    } finally {
      __db.endTransaction()
      _tmpSpan?.finish()
    }
    return _result
  }

  /**
   * Entities with no matching id add 0 to the sum. Because every entity runs in one transaction, a
   * failure on the third entity also undoes the first two.
   */
  public override fun update(vararg widgets: FilmMusicWidgetData): Int {
    val _span: ISpan? = Sentry.getSpan()
    val _tmpSpan: ISpan?
    _tmpSpan = _span?.startChild("db.sql.room",
        "io.belvinor.android.box.db.dao.FilmMusicWidgetDao")
    var _result: Int
    __db.assertNotSuspendingTransaction()
    __db.beginTransaction()
    try {
      _result = __updateAdapterOfFilmMusicWidgetData.handleMultiple(widgets)
      __db.setTransactionSuccessful()
      _tmpSpan?.setStatus(SpanStatus.OK)
    } finally {
      __db.endTransaction()
      _tmpSpan?.finish()
    }
    return _result
  }

  /**
   * Binds widgetId to the single placeholder of a pooled statement and looks up every column index
   * by name first, so a renamed column throws before any row is read. Only the first row is used,
   * and an empty result yields null.
   */
  public override fun findById(widgetId: Int): FilmMusicWidgetData? {
    val _span: ISpan? = Sentry.getSpan()
    val _tmpSpan: ISpan?
    _tmpSpan = _span?.startChild("db.sql.room",
        "io.belvinor.android.box.db.dao.FilmMusicWidgetDao")
    val _sql: String = "SELECT * FROM FilmMusicWidgetData where id = ?"
    val _statement: RoomSQLiteQuery = acquire(_sql, 1)
    var _argIndex: Int = 1
    _statement.bindLong(_argIndex, widgetId.toLong())
    __db.assertNotSuspendingTransaction()
    val _cursor: Cursor = query(__db, _statement, false, null)
    try {
      val _columnIndexOfId: Int = getColumnIndexOrThrow(_cursor, "id")
      val _columnIndexOfFamily: Int = getColumnIndexOrThrow(_cursor, "family")
      val _columnIndexOfType: Int = getColumnIndexOrThrow(_cursor, "type")
      val _columnIndexOfName: Int = getColumnIndexOrThrow(_cursor, "name")
      val _columnIndexOfPattern: Int = getColumnIndexOrThrow(_cursor, "pattern")
      val _columnIndexOfClickActionType: Int = getColumnIndexOrThrow(_cursor, "clickActionType")
      val _result: FilmMusicWidgetData?
      if (_cursor.moveToFirst()) {
        // A NULL column is kept as null here so that it reaches the check below, instead of being
        // read by getInt as 0, which would decode to the first enum constant.
        val _tmp: Int?
        if (_cursor.isNull(_columnIndexOfClickActionType)) {
          _tmp = null
        } else {
          _tmp = _cursor.getInt(_columnIndexOfClickActionType)
        }
        var _tmpClickActionType: WidgetAppType? = null
        if (_tmp != null) {
          // Maps the stored ordinal back to a constant: 1 gives the second declared constant. A
          // number outside the enum's range throws ArrayIndexOutOfBoundsException.
          _tmpClickActionType = WidgetAppType.values()[_tmp]
        }
        // A missing action type aborts the read instead of returning a partial entity. The finally
        // block still closes the cursor, finishes the span and releases the statement.
        if (_tmpClickActionType == null) {
          throw IllegalStateException("Expected NON-NULL 'io.belvinor.android.box.db.entity.MusicWidgetClickActionType', but it was NULL.")
        }
        _result = FilmMusicWidgetData(id = _cursor.getInt(_columnIndexOfId),
            family = _cursor.getString(_columnIndexOfFamily),
            type = _cursor.getString(_columnIndexOfType),
            name = _cursor.getString(_columnIndexOfName),
            pattern = _cursor.getString(_columnIndexOfPattern),
            clickActionType = _tmpClickActionType)
      } else {
        _result = null
      }
      return _result
    } finally {
      // The cursor is closed before the statement goes back to the pool, because the statement may
      // be handed out again once released.
      _cursor.close()
      _tmpSpan?.finish()
      _statement.release()
    }
  }
}
