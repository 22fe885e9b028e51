/*
 * Maintains NormalWidgetDbData rows in Room. Insert, delete and update pass whole entities to
 * prebuilt adapters, while deleteNormalWidgetById runs a shared statement with only the id bound.
 * Every write runs inside an explicit transaction that commits only if the work returns normally,
 * and every call is traced as a Sentry child span when a parent span exists. findNormalWidgetById
 * maps the first matching row and keeps pattern and extraField null when those columns are NULL.
 * Statements, cursors and spans are released in finally blocks.
 */
package app.widget.dao

import android.database.Cursor
import androidx.room.RoomDatabase
import androidx.room.RoomSQLiteQuery
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.query
import androidx.sqlite.db.SupportSQLiteStatement
import app.widget.data.NormalWidgetDbData
import io.sentry.ISpan
import io.sentry.Sentry
import io.sentry.SpanStatus

class NormalWidgetDaoImpl(
  database: RoomDatabase
) : NormalWidgetDao2 {
  val database: RoomDatabase

  val insertionAdapter: WidgetEntityInsertAdapter

  val deletionAdapter: MultiEntityDeletionOrUpdateAdapter

  val updateAdapter: MultiEntityDeletionOrUpdateAdapter

  /**
   * acquire and release must be paired around each use, as deleteNormalWidgetById does.
   */
  val deleteByIdStatement: WidgetDeleteByIdStatement

  init {
    this.database = database
    this.insertionAdapter = WidgetEntityInsertAdapter(database, 27)
    this.deletionAdapter = MultiEntityDeletionOrUpdateAdapter(database, 17)
    this.updateAdapter = MultiEntityDeletionOrUpdateAdapter(database, 18)
    this.deleteByIdStatement = WidgetDeleteByIdStatement(database, 22)
  }

  public override fun insert(localWidget: NormalWidgetDbData):
      Long {
    val _sqlTransaction: ISpan?
    _sqlTransaction = Sentry.getSpan()
    var _sqlSpan: ISpan? = null
    _sqlSpan = _sqlTransaction?.startChild("db.sql.room", "io.belvinor.android.box.db.dao.NormalWidgetDao")
    database.assertNotSuspendingTransaction()
    database.beginTransaction()
    try {
      // Returned after the transaction is marked successful; the commit itself happens in
      // endTransaction.
      val _result: Long = insertionAdapter.insertAndReturnId(localWidget)
      database.setTransactionSuccessful()
      _sqlSpan?.status = SpanStatus.OK
      return _result
    } finally {
      database.endTransaction()
      _sqlSpan?.finish()
    }
  }

  public override fun delete(vararg widgets: NormalWidgetDbData):
      Int {
    val _sqlTransaction: ISpan?
    _sqlTransaction = Sentry.getSpan()
    var _sqlSpan: ISpan? = null
    _sqlSpan = _sqlTransaction?.startChild("db.sql.room", "io.belvinor.android.box.db.dao.NormalWidgetDao")
    database.assertNotSuspendingTransaction()
    database.beginTransaction()
    try {
      // One transaction covers the whole batch, so the deletions commit together or not at all.
      val _total: Int = deletionAdapter.handleMultiple(widgets)
      database.setTransactionSuccessful()
      _sqlSpan?.status = SpanStatus.OK
      return _total
    } finally {
      database.endTransaction()
      _sqlSpan?.finish()
    }
  }

  public override fun update(vararg widgets: NormalWidgetDbData):
      Int {
    val _sqlTransaction: ISpan?
    _sqlTransaction = Sentry.getSpan()
    var _sqlSpan: ISpan? = null
    _sqlSpan = _sqlTransaction?.startChild("db.sql.room", "io.belvinor.android.box.db.dao.NormalWidgetDao")
    database.assertNotSuspendingTransaction()
    database.beginTransaction()
    try {
      // Batch update with the same all-or-nothing behavior as delete.
      val _total: Int = updateAdapter.handleMultiple(widgets)
      database.setTransactionSuccessful()
      _sqlSpan?.status = SpanStatus.OK
      return _total
    } finally {
      database.endTransaction()
      _sqlSpan?.finish()
    }
  }

  /**
   * Returns executeUpdateDelete's count of changed rows, for example 0 when no row matched the id.
   */
  override fun deleteNormalWidgetById(id: Int): Int {
    val _sqlTransaction: ISpan?
    _sqlTransaction = Sentry.getSpan()
    var _sqlSpan: ISpan? = null
    _sqlSpan = _sqlTransaction?.startChild("db.sql.room", "io.belvinor.android.box.db.dao.NormalWidgetDao")
    database.assertNotSuspendingTransaction()
    // Acquired and bound before the transaction starts; the outer finally returns it to
    // deleteByIdStatement on every path.
    val _stmt: SupportSQLiteStatement = deleteByIdStatement.acquire()
    var _argIndex: Int = 1
    _stmt.bindLong(_argIndex, id.toLong())
    try {
      // This sits inside the outer try, so a failure to begin still releases the statement.
      database.beginTransaction()
      try {
        val _result: Int = _stmt.executeUpdateDelete()
        database.setTransactionSuccessful()
        _sqlSpan?.status = SpanStatus.OK
        return _result
      } finally {
        // The transaction and span end first, and the outer finally then releases the statement.
        database.endTransaction()
        _sqlSpan?.finish()
      }
    } finally {
      deleteByIdStatement.release(_stmt)
    }
  }

  override fun findNormalWidgetById(id: Int):
      NormalWidgetDbData? {
    val _sqlTransaction: ISpan?
    _sqlTransaction = Sentry.getSpan()
    var _sqlSpan: ISpan? = null
    _sqlSpan = _sqlTransaction?.startChild("db.sql.room", "io.belvinor.android.box.db.dao.NormalWidgetDao")
    // SQLite matches table names without regard to case, so NormalWidgetDBData resolves like
    // NormalWidgetDbData.
    val _sql: String = "SELECT * FROM NormalWidgetDBData where id = ?"
    val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire(_sql, 1)
    var _argIndex: Int = 1
    _statement.bindLong(_argIndex, id.toLong())
    database.assertNotSuspendingTransaction()
    // The cursor is not copied (false) and has no cancellation signal (null).
    val _cursor: Cursor = query(database, _statement, false, null)
    try {
      val _cursorIndexOfId: Int = getColumnIndexOrThrow(_cursor, "id")
      val _cursorIndexOfFamily: Int = getColumnIndexOrThrow(_cursor, "family")
      val _cursorIndexOfType: Int = getColumnIndexOrThrow(_cursor, "type")
      val _cursorIndexOfName: Int = getColumnIndexOrThrow(_cursor, "name")
      val _cursorIndexOfPattern: Int = getColumnIndexOrThrow(_cursor, "pattern")
      val _cursorIndexOfExtraField: Int = getColumnIndexOrThrow(_cursor, "extraField")
      val _result: NormalWidgetDbData?
      if (_cursor.moveToFirst()) {
        val _tmpId: Int
        _tmpId = _cursor.getInt(_cursorIndexOfId)
        val _tmpFamily: String
        _tmpFamily = _cursor.getString(_cursorIndexOfFamily)
        val _tmpType: String
        _tmpType = _cursor.getString(_cursorIndexOfType)
        val _tmpName: String
        _tmpName = _cursor.getString(_cursorIndexOfName)
        // pattern and extraField are checked with isNull first. family, type and name are not
        // checked, and a NULL in any of them fails the assignment to a non-null String.
        val _tmpPattern: String?
        if (_cursor.isNull(_cursorIndexOfPattern)) {
          _tmpPattern = null
        } else {
          _tmpPattern = _cursor.getString(_cursorIndexOfPattern)
        }
        val _tmpExtraField: String?
        if (_cursor.isNull(_cursorIndexOfExtraField)) {
          _tmpExtraField = null
        } else {
          _tmpExtraField = _cursor.getString(_cursorIndexOfExtraField)
        }
        // For example a row (5, f, t, n, NULL, NULL) becomes NormalWidgetDbData(5, f, t, n, null,
        // null).
        _result =
            NormalWidgetDbData(_tmpId,_tmpFamily,_tmpType,_tmpName,_tmpPattern,_tmpExtraField)
      } else {
        // No matching row gives null.
        _result = null
      }
      return _result
    } finally {
      // Runs on return and on throw alike.
      _cursor.close()
      _sqlSpan?.finish()
      _statement.release()
    }
  }
}
