/*
 * Runs a prepared Room query and maps the id and theme integers of its first row to a
 * SubsidyWidgetDbData, returning null when no row comes back. The read is wrapped in a Sentry
 * child span when a span is active. The finally block closes the cursor, finishes the span and
 * releases the query, whether or not the read threw.
 */
package app.widget.dao;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import app.widget.data.SubsidyWidgetDbData;

import io.sentry.ISpan;
import io.sentry.Sentry;

import java.util.concurrent.Callable;

public final class SubsidyWidgetQueryCallable implements Callable<SubsidyWidgetDbData> {

  public final SubsidyWidgetDaoImpl dao;

  /**
   * Released at the end of every call.
   */
  public final RoomSQLiteQuery query;

  public SubsidyWidgetQueryCallable(SubsidyWidgetDaoImpl dao, RoomSQLiteQuery query) {
    this.dao = dao;
    this.query = query;
  }

  @Override
  public SubsidyWidgetDbData call() {
    ISpan span = Sentry.getSpan();
    ISpan childSpan = null;
    if (span != null) {
      childSpan = span.startChild("db.sql.room", "io.belvinor.android.box.db.dao.SubsidyWidgetDao");
    }
    final RoomDatabase database=dao.database;
    final Cursor _cursor = DBUtil.query(database, query, false, null);
    try {
      // A missing column makes getColumnIndexOrThrow throw IllegalArgumentException before any row
      // is read.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfTheme = CursorUtil.getColumnIndexOrThrow(_cursor, "theme");
      final SubsidyWidgetDbData _result;
      // Rows after the first are ignored.
      if (_cursor.moveToFirst()) {
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        final int _tmpTheme;
        _tmpTheme = _cursor.getInt(_cursorIndexOfTheme);
        _result = new SubsidyWidgetDbData(_tmpId,_tmpTheme);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      if (childSpan != null) {
        childSpan.finish();
      }
      // Runs last, after the cursor is closed and the span finished.
      query.release();
    }
  }
}
