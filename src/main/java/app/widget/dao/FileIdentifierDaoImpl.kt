/*
 * Writes FileIdentifierDbData rows, an md5 text and an upload message, through Room for
 * FileIdentifierDao. The init block builds a single insert adapter, and insert runs it inside a
 * write transaction, traced as a child of the current Sentry span when one exists.
 */
package app.widget.dao

import androidx.room.EntityInsertionAdapter
import androidx.room.RoomDatabase
import androidx.sqlite.db.SupportSQLiteStatement
import app.widget.data.FileIdentifierDbData
import io.sentry.ISpan
import io.sentry.Sentry
import io.sentry.SpanStatus

class FileIdentifierDaoImpl(
  val __db: RoomDatabase,
) : FileIdentifierDao {
  val __insertAdapterOfFileIdentifierDbData: EntityInsertionAdapter<FileIdentifierDbData>

  init {
    this.__insertAdapterOfFileIdentifierDbData = object :
        EntityInsertionAdapter<FileIdentifierDbData>(__db) {
      // Both values are bound as given, with no nullif. On a key conflict, OR REPLACE removes the
      // old row, so inserting an md5 that already exists overwrites its message instead of
      // failing.
      protected override fun createQuery(): String =
          "INSERT OR REPLACE INTO `FileIdentifierDbData` (`md5`,`uploadMsg`) VALUES (?,?)"

      // Both columns are text: the md5 key and its upload message.
      protected override fun bind(statement: SupportSQLiteStatement, entity: FileIdentifierDbData) {
        statement.bindString(1, entity.md5)
        statement.bindString(2, entity.uploadMsg)
      }
    }
  }

  /**
   * If the adapter throws, the transaction rolls back and the span finishes without an OK status.
   */
  public override fun insert(dbData: FileIdentifierDbData): Long {
    val _span: ISpan? = Sentry.getSpan()
    val _tmpSpan: ISpan?
    _tmpSpan = _span?.startChild("db.sql.room",
        "io.belvinor.android.box.db.dao.FileIdentifierDao")
    var _result: Long
    __db.assertNotSuspendingTransaction()
    __db.beginTransaction()
    try {
      _result = __insertAdapterOfFileIdentifierDbData.insertAndReturnId(dbData)
      __db.setTransactionSuccessful()
      _tmpSpan?.setStatus(SpanStatus.OK)
    } finally {
      __db.endTransaction()
      _tmpSpan?.finish()
    }
    return _result
  }
}
