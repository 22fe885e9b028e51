/*
 * Keeps WidgetDataRecord entities in the NotificationDBData table through Room with blocking
 * calls. Insert, delete and update each run one adapter call inside its own transaction. loadAll
 * reads every row through an explicit column list and copies each row into a new WidgetDataRecord.
 * The adapters and the statement holder are built once in init against the shared database, and
 * every method wraps its work in an optional Sentry child span that is finished in a finally
 * block.
 */
package app.widget.dao

import android.database.Cursor
import androidx.room.RoomDatabase
import androidx.room.RoomSQLiteQuery
import androidx.room.util.query
import app.widget.data.WidgetDataRecord
import io.sentry.ISpan
import io.sentry.Sentry
import io.sentry.SpanStatus

public class NotificationDaoImpl(
  database: RoomDatabase,
) : NotificationDao {
  public val __db: RoomDatabase

  public val __insertAdapterOfNotificationDBData: WidgetEntityInsertAdapter

  public val __deleteAdapterOfNotificationDBData: MultiEntityDeletionOrUpdateAdapter

  public val __updateAdapterOfNotificationDBData: MultiEntityDeletionOrUpdateAdapter

  public val __preparedStmtOfDeleteAll: WidgetDeleteByIdStatement

  init {
    this.__db = database
    this.__insertAdapterOfNotificationDBData = WidgetEntityInsertAdapter(database, 28)

    this.__deleteAdapterOfNotificationDBData = MultiEntityDeletionOrUpdateAdapter(database, 19)

    this.__updateAdapterOfNotificationDBData = MultiEntityDeletionOrUpdateAdapter(database, 20)

    this.__preparedStmtOfDeleteAll = WidgetDeleteByIdStatement(database, 23)

  }

  /**
   * The insert commits only when the adapter returns normally; an exception leaves the transaction
   * unmarked, so endTransaction rolls it back and the span finishes without an OK status.
   */
  public override fun insert(data: WidgetDataRecord): Long {
    val _span: ISpan? = Sentry.getSpan()
    val _sentrySpan: ISpan? = _span?.startChild("db.sql.room", "io.belvinor.android.box.db.dao.NotificationDao")
    __db.assertNotSuspendingTransaction()
    __db.beginTransaction()
    try  {
      val _result: Long = __insertAdapterOfNotificationDBData.insertAndReturnId(data)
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
   * The whole vararg array goes to handleMultiple inside one transaction, so the batch commits or
   * rolls back as a unit.
   */
  public override fun delete(vararg `data`: WidgetDataRecord): Int {
    val _span: ISpan? = Sentry.getSpan()
    val _sentrySpan: ISpan? = _span?.startChild("db.sql.room", "io.belvinor.android.box.db.dao.NotificationDao")
    __db.assertNotSuspendingTransaction()
    __db.beginTransaction()
    try  {
      val _total: Int = __deleteAdapterOfNotificationDBData.handleMultiple(data)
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

  /**
   * This follows the same pattern as delete, but with the update adapter.
   */
  public override fun update(vararg `data`: WidgetDataRecord): Int {
    val _span: ISpan? = Sentry.getSpan()
    val _sentrySpan: ISpan? = _span?.startChild("db.sql.room", "io.belvinor.android.box.db.dao.NotificationDao")
    __db.assertNotSuspendingTransaction()
    __db.beginTransaction()
    try  {
      val _total: Int = __updateAdapterOfNotificationDBData.handleMultiple(data)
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

  public fun loadAll(): ArrayList<WidgetDataRecord> {
    val _span: ISpan? = Sentry.getSpan()
    val _sentrySpan: ISpan? = _span?.startChild("db.sql.room", "io.belvinor.android.box.db.dao.NotificationDao")
    // Each column is aliased to its own name, and this list fixes the order 0 to 7 that the
    // hard-coded indexes below depend on; adding or reordering columns here means renumbering
    // them.
    val _sql: String = "SELECT `NotificationDBData`.`id` AS `id`, `NotificationDBData`.`notifyId` AS `notifyId`, `NotificationDBData`.`packageName` AS `packageName`, `NotificationDBData`.`title` AS `title`, `NotificationDBData`.`content` AS `content`, `NotificationDBData`.`smallIcon` AS `smallIcon`, `NotificationDBData`.`largeIcon` AS `largeIcon`, `NotificationDBData`.`date` AS `date` FROM NotificationDBData"
    // The query has no placeholders, so it is acquired with zero arguments and nothing is bound.
    val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire(_sql, 0)
    __db.assertNotSuspendingTransaction()
    val _cursor: Cursor = query(__db, _statement, false, null)
    try  {
      // columns are read by their position in the select list
      val _columnIndexOfId: Int = 0
      // Index 1 is the notifyId column, read into themeName; likewise packageName goes to
      // fontName, title to sentence, content to extra, smallIcon to iconBytes, largeIcon to
      // previewBytes and date to updateTime.
      val _columnIndexOfId_1: Int = 1
      val _columnIndexOfPackageName: Int = 2
      val _columnIndexOfTitle: Int = 3
      val _columnIndexOfContent: Int = 4
      val _columnIndexOfSmallIcon: Int = 5
      val _columnIndexOfLargeIcon: Int = 6
      val _columnIndexOfDate: Int = 7
      // The list is presized to the row count, so an empty table gives an empty list, never null.
      val _result: ArrayList<WidgetDataRecord> = ArrayList<WidgetDataRecord>(_cursor.count)
      while (_cursor.moveToNext()) {
        val _item: WidgetDataRecord = WidgetDataRecord()
        val _tmpId: Int
        _tmpId = _cursor.getInt(_columnIndexOfId)
        _item.id = _tmpId
        val _tmpThemeName: String
        _tmpThemeName = _cursor.getString(_columnIndexOfId_1)
        _item.themeName = _tmpThemeName
        val _tmpFontName: String
        _tmpFontName = _cursor.getString(_columnIndexOfPackageName)
        _item.fontName = _tmpFontName
        val _tmpSentence: String
        _tmpSentence = _cursor.getString(_columnIndexOfTitle)
        _item.sentence = _tmpSentence
        val _tmpExtra: String
        _tmpExtra = _cursor.getString(_columnIndexOfContent)
        _item.extra = _tmpExtra
        // Icon blobs may be NULL, so isNull guards each read and leaves the property null instead
        // of calling getBlob.
        val _tmpIconBytes: ByteArray?
        if (_cursor.isNull(_columnIndexOfSmallIcon)) {
          _tmpIconBytes = null
        } else {
          _tmpIconBytes = _cursor.getBlob(_columnIndexOfSmallIcon)
        }
        _item.iconBytes = _tmpIconBytes
        val _tmpPreviewBytes: ByteArray?
        if (_cursor.isNull(_columnIndexOfLargeIcon)) {
          _tmpPreviewBytes = null
        } else {
          _tmpPreviewBytes = _cursor.getBlob(_columnIndexOfLargeIcon)
        }
        _item.previewBytes = _tmpPreviewBytes
        val _tmpUpdateTime: Long
        _tmpUpdateTime = _cursor.getLong(_columnIndexOfDate)
        _item.updateTime = _tmpUpdateTime
        _result.add(_item)
      }
      return _result
    } finally  {
      // The cursor is closed and the pooled query released even if mapping a row throws.
      _cursor.close()
      if (_sentrySpan != null) {
        _sentrySpan.finish()
      }
      _statement.release()
    }
  }
}
