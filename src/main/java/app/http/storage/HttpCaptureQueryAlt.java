/*
 * Executes a prepared Room query on the database of a HttpCaptureDaoImpl and maps the result rows
 * to a list of HttpCapture. It reads the same 18 columns with the same null handling as
 * HttpCaptureQuery. Column positions are resolved by name before the loop, and each row then
 * becomes one object, kept in cursor order. When Sentry has an active span, a child span covers
 * the read and closes in the same finally block as the cursor. Release of the prepared query is
 * tied to finalization of this object.
 */
package app.http.storage;

import android.database.Cursor;

import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import io.belvinor.android.sdk.watcher.http.domain.HttpCapture;
import io.sentry.ISpan;
import io.sentry.Sentry;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public final class HttpCaptureQueryAlt implements Callable {
  public final HttpCaptureDaoImpl dao;

  public final RoomSQLiteQuery query;

  public HttpCaptureQueryAlt(HttpCaptureDaoImpl httpCaptureDaoImpl, RoomSQLiteQuery roomSQLiteQuery) {
    this.dao = httpCaptureDaoImpl;
    this.query = roomSQLiteQuery;
  }

  /**
   * finalize hands the RoomSQLiteQuery back to Room once this object is collected. Any call()
   * after that would run on a released query.
   */
  public final void finalize() {
    this.query.release();
  }

  public final List<HttpCapture> call() throws Exception {
    ISpan startChild;
    String str;
    String str2;
    // Tracing happens only when Sentry reports a current span. Its operation and description
    // strings match those used for the insert.
    ISpan span = Sentry.getSpan();
    if (span != null) {
      str = "db.sql.room";
      str2 = "io.belvinor.android.sdk.watcher.http.room.HttpDao";
      startChild = span.startChild(str, str2);
    } else {
      startChild = null;
    }
    // The cursor is opened without copying it into memory and without a cancellation signal.
    Cursor query = DBUtil.query(this.dao.database, this.query, false, null);
    try {
      // A missing column makes this lookup throw before the loop starts. Any query given here must
      // therefore select all 18 names.
      int columnIndexOrThrow = CursorUtil.getColumnIndexOrThrow(query, "id");
      int columnIndexOrThrow2 = CursorUtil.getColumnIndexOrThrow(query, "requestTime");
      int columnIndexOrThrow3 = CursorUtil.getColumnIndexOrThrow(query, "url");
      int columnIndexOrThrow4 = CursorUtil.getColumnIndexOrThrow(query, "host");
      int columnIndexOrThrow5 = CursorUtil.getColumnIndexOrThrow(query, "path");
      int columnIndexOrThrow6 = CursorUtil.getColumnIndexOrThrow(query, "method");
      int columnIndexOrThrow7 = CursorUtil.getColumnIndexOrThrow(query, "requestHeader");
      int columnIndexOrThrow8 = CursorUtil.getColumnIndexOrThrow(query, "responseHeader");
      int columnIndexOrThrow9 = CursorUtil.getColumnIndexOrThrow(query, "requestContentType");
      int columnIndexOrThrow10 = CursorUtil.getColumnIndexOrThrow(query, "responseContentType");
      int columnIndexOrThrow11 = CursorUtil.getColumnIndexOrThrow(query, "statusCode");
      int columnIndexOrThrow12 = CursorUtil.getColumnIndexOrThrow(query, "message");
      int columnIndexOrThrow13 = CursorUtil.getColumnIndexOrThrow(query, "duration");
      int columnIndexOrThrow14 = CursorUtil.getColumnIndexOrThrow(query, "requestContentLength");
      int columnIndexOrThrow15 = CursorUtil.getColumnIndexOrThrow(query, "responseContentLength");
      int columnIndexOrThrow16 = CursorUtil.getColumnIndexOrThrow(query, "responseBody");
      int columnIndexOrThrow17 = CursorUtil.getColumnIndexOrThrow(query, "requestBody");
      int columnIndexOrThrow18 = CursorUtil.getColumnIndexOrThrow(query, "error");
      int i = columnIndexOrThrow14;
      // The capacity comes from the cursor's row count. With zero rows, the loop never runs and an
      // empty list is returned.
      ArrayList arrayList = new ArrayList(query.getCount());
      while (query.moveToNext()) {
        HttpCapture httpCapture = new HttpCapture();
        // When a text column holds SQL NULL the field is set to null, and otherwise to the
        // column's string.
        String string = query.isNull(columnIndexOrThrow) ? null : query.getString(columnIndexOrThrow);
        httpCapture.setId(string);
        httpCapture.setRequestTime(query.getLong(columnIndexOrThrow2));
        httpCapture.setUrl(query.isNull(columnIndexOrThrow3) ? null : query.getString(columnIndexOrThrow3));
        httpCapture.setHost(query.isNull(columnIndexOrThrow4) ? null : query.getString(columnIndexOrThrow4));
        httpCapture.setPath(query.isNull(columnIndexOrThrow5) ? null : query.getString(columnIndexOrThrow5));
        httpCapture.setMethod(query.isNull(columnIndexOrThrow6) ? null : query.getString(columnIndexOrThrow6));
        httpCapture.setRequestHeader(query.isNull(columnIndexOrThrow7) ? null : query.getString(columnIndexOrThrow7));
        httpCapture.setResponseHeader(query.isNull(columnIndexOrThrow8) ? null : query.getString(columnIndexOrThrow8));
        httpCapture.setRequestContentType(query.isNull(columnIndexOrThrow9) ? null : query.getString(columnIndexOrThrow9));
        httpCapture.setResponseContentType(query.isNull(columnIndexOrThrow10) ? null : query.getString(columnIndexOrThrow10));
        // The integer and long columns are read directly, with no isNull check before them.
        httpCapture.setStatusCode(query.getInt(columnIndexOrThrow11));
        httpCapture.setMessage(query.isNull(columnIndexOrThrow12) ? null : query.getString(columnIndexOrThrow12));
        httpCapture.setDuration(query.getLong(columnIndexOrThrow13));
        // Round-tripping the index through a local leaves it unchanged, so the same column is read
        // for every row.
        int i2 = i;
        httpCapture.setRequestContentLength(query.getLong(i2));
        i = i2;
        int i3 = columnIndexOrThrow15;
        httpCapture.setResponseContentLength(query.getLong(i3));
        columnIndexOrThrow15 = i3;
        int i4 = columnIndexOrThrow16;
        httpCapture.setResponseBody(query.isNull(i4) ? null : query.getString(i4));
        columnIndexOrThrow16 = i4;
        int i5 = columnIndexOrThrow17;
        httpCapture.setRequestBody(query.isNull(i5) ? null : query.getString(i5));
        columnIndexOrThrow17 = i5;
        int i6 = columnIndexOrThrow18;
        httpCapture.setError(query.isNull(i6) ? null : query.getString(i6));
        arrayList.add(httpCapture);
        columnIndexOrThrow18 = i6;
      }
      return arrayList;
    } finally {
      // The finally block closes the cursor and finishes the span even when a getter or setter
      // throws. No span status is set on this path.
      query.close();
      if (startChild != null) {
        startChild.finish();
      }
    }
  }
}
