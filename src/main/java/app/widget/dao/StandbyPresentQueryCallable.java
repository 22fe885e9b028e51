/*
 * Runs a prepared Room query and maps its first row to a StandbyPresentData built from id,
 * widgetDataId and widgetType, returning null when the result is empty. A Sentry child span covers
 * the read when a span is active. The finally block closes the cursor, finishes the span and
 * releases the query, in that order, whether the read succeeded or threw.
 */
package app.widget.dao;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import app.widget.data.StandbyPresentData;

import io.sentry.ISpan;
import io.sentry.Sentry;

import java.util.concurrent.Callable;

public final class StandbyPresentQueryCallable implements Callable<StandbyPresentData> {

  public final StandbyPresentDaoImpl dao;

  /**
   * Released at the end of every call.
   */
  public final RoomSQLiteQuery query;

  public StandbyPresentQueryCallable(StandbyPresentDaoImpl dao, RoomSQLiteQuery query) {
    this.dao = dao;
    this.query = query;
  }

  @Override
  public StandbyPresentData call() {
    ISpan span = Sentry.getSpan();
    ISpan childSpan = null;
    if (span != null) {
      childSpan = span.startChild("db.sql.room", "io.belvinor.android.box.db.dao.StandbyPresentDao");
    }
    final RoomDatabase database=dao.database;
    // No cancellation signal is passed to the read.
    final Cursor _cursor = DBUtil.query(database, query, false, null);
    try {
      // Each name must appear in the result, or getColumnIndexOrThrow throws
      // IllegalArgumentException before any row is read.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfWidgetDataId = CursorUtil.getColumnIndexOrThrow(_cursor, "widgetDataId");
      final int _cursorIndexOfWidgetType = CursorUtil.getColumnIndexOrThrow(_cursor, "widgetType");
      final StandbyPresentData _result;
      // Only the first row is mapped; any others are ignored.
      if (_cursor.moveToFirst()) {
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        final int _tmpWidgetDataId;
        _tmpWidgetDataId = _cursor.getInt(_cursorIndexOfWidgetDataId);
        final String _tmpWidgetType;
        _tmpWidgetType = _cursor.getString(_cursorIndexOfWidgetType);
        _result = new StandbyPresentData(_tmpId,_tmpWidgetDataId,_tmpWidgetType);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      if (childSpan != null) {
        childSpan.finish();
      }
      // Returns the query to Room only after the cursor is closed and the span finished.
      query.release();
    }
  }
}
