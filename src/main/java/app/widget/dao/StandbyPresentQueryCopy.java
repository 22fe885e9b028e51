/*
 * Runs a prepared Room query and maps its first row to a StandbyPresentData, or returns null for
 * an empty result. The cursor is closed and any Sentry child span finished in a finally block. The
 * query is released only when the object is finalized, so call may run repeatedly on one instance.
 */
package app.widget.dao;

import android.database.Cursor;

import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import app.widget.data.StandbyPresentData;

import io.sentry.ISpan;
import io.sentry.Sentry;

import java.util.concurrent.Callable;

public final class StandbyPresentQueryCopy implements Callable<StandbyPresentData> {

  public final StandbyPresentDaoImpl dao;

  public final RoomSQLiteQuery query;

  public StandbyPresentQueryCopy(StandbyPresentDaoImpl dao, RoomSQLiteQuery query) {
    this.dao = dao;
    this.query = query;
  }
  /**
   * Ties release of the query to garbage collection rather than to the end of call.
   */
  @Override
  public final void finalize() {
    query.release();
  }

  @Override
  public StandbyPresentData call() {
    ISpan span = Sentry.getSpan();
    ISpan childSpan = null;
    if (span != null) {
      childSpan = span.startChild("db.sql.room", "io.belvinor.android.box.db.dao.StandbyPresentDao");
    }
    // The dao's database is passed directly, with no cancellation signal.
    final Cursor _cursor = DBUtil.query(dao.database, query, false, null);
    try {
      // A column absent from the result throws IllegalArgumentException here, and the cursor is
      // still closed by finally.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfWidgetDataId = CursorUtil.getColumnIndexOrThrow(_cursor, "widgetDataId");
      final int _cursorIndexOfWidgetType = CursorUtil.getColumnIndexOrThrow(_cursor, "widgetType");
      final StandbyPresentData _result;
      // An empty result gives null; with several rows only the first is read.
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
    }
  }
}
