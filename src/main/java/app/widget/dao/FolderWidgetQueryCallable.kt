/*
 * Runs a prepared, already bound Room query against the database of the given FolderWidgetDao_Impl
 * and turns its first row into a FolderWidgetData, or null when no row comes back. The shortcuts
 * column holds text that JsonUtils.fromJsonList turns into a LinkedList of
 * FolderWidgetShortcutData. call() releases the statement to the pool when it ends, so an instance
 * must not be called a second time.
 */
package app.widget.dao

import android.database.Cursor
import androidx.room.RoomSQLiteQuery
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.query
import app.widget4.JsonUtils
import app.widget.data.FolderWidgetData
import io.belvinor.android.box.db.entity.FolderWidgetShortcutData
import io.sentry.ISpan
import io.sentry.Sentry
import java.util.LinkedList
import java.util.concurrent.Callable

class FolderWidgetQueryCallable(
  val _dao: FolderWidgetDao_Impl,
  val _statement: RoomSQLiteQuery,
) : Callable<FolderWidgetData?> {
  public override fun call(): FolderWidgetData? {
    val _span: ISpan? = Sentry.getSpan()
    val _tmpSpan: ISpan?
    _tmpSpan = _span?.startChild("db.sql.room",
        "io.belvinor.android.box.db.dao.FolderWidgetDao")
    // Unlike the DAO write methods, this read opens no transaction and makes no
    // suspending-transaction check; it only traces the query under the current Sentry span.
    val _cursor: Cursor = query(_dao.database, _statement, false, null)
    try {
      val _columnIndexOfId: Int = getColumnIndexOrThrow(_cursor, "id")
      val _columnIndexOfCountLevel: Int = getColumnIndexOrThrow(_cursor, "countLevel")
      val _columnIndexOfRadiusLevel: Int = getColumnIndexOrThrow(_cursor, "radiusLevel")
      val _columnIndexOfShortcuts: Int = getColumnIndexOrThrow(_cursor, "shortcuts")
      val _result: FolderWidgetData?
      if (_cursor.moveToFirst()) {
        val _tmpId: Int
        _tmpId = _cursor.getInt(_columnIndexOfId)
        val _tmpCountLevel: Int
        _tmpCountLevel = _cursor.getInt(_columnIndexOfCountLevel)
        val _tmpRadiusLevel: Int
        _tmpRadiusLevel = _cursor.getInt(_columnIndexOfRadiusLevel)
        val _tmpShortcuts: LinkedList<FolderWidgetShortcutData>
        val _tmp: String
        _tmp = _cursor.getString(_columnIndexOfShortcuts)
        // The shortcut list comes from a single text column, so a whole list of shortcuts is
        // stored in one row.
        _tmpShortcuts = JsonUtils.fromJsonList(FolderWidgetShortcutData::class.java, _tmp)
        // The constructor takes id, countLevel and radiusLevel first, then the shortcuts.
        _result = FolderWidgetData(_tmpId,_tmpCountLevel,_tmpRadiusLevel,_tmpShortcuts)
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
