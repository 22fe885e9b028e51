/*
 * Callable that runs the DAO's bound query and maps the first row to GifWidgetData from the id,
 * family, type, name and imagePaths columns, where imagePaths holds a JSON list. Each call closes
 * its cursor and finishes the optional Sentry span in a finally block. The statement is not
 * released by call(), so the same task object can run its query again.
 */
package app.widget.dao;

import android.database.Cursor;

import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import app.platform.ServiceAdapter;
import app.widget.data.GifWidgetData;

import io.sentry.ISpan;
import io.sentry.Sentry;

import java.util.List;
import java.util.concurrent.Callable;

public final class GifWidgetQueryTask implements Callable {
    public final RoomSQLiteQuery statement;
    public final GifWidgetDaoImpl dao;

    public GifWidgetQueryTask(GifWidgetDaoImpl gifWidgetDaoImpl, RoomSQLiteQuery roomSQLiteQuery) {
        this.dao = gifWidgetDaoImpl;
        this.statement = roomSQLiteQuery;
    }

    @Override
    public GifWidgetData call() {
        ISpan span = Sentry.getSpan();
        String str = null;
        GifWidgetData gifWidgetData = null;
        ISpan iSpan;
        if (span != null) {
            iSpan = span.startChild("db.sql.room", "io.belvinor.android.box.db.dao.GifWidgetDao");
        } else {
            iSpan = null;
        }
        // false skips Room's optional cursor copy, and the null signal leaves this cursor
        // uncancellable from here.
        Cursor query = DBUtil.query(this.dao.database, this.statement, false, null);
        try {
            // All five columns are resolved by name first, so a missing column throws before any
            // row is read.
            int columnIndexOrThrow = CursorUtil.getColumnIndexOrThrow(query, "id");
            int columnIndexOrThrow2 = CursorUtil.getColumnIndexOrThrow(query, "family");
            int columnIndexOrThrow3 = CursorUtil.getColumnIndexOrThrow(query, "type");
            int columnIndexOrThrow4 = CursorUtil.getColumnIndexOrThrow(query, "name");
            int columnIndexOrThrow5 = CursorUtil.getColumnIndexOrThrow(query, "imagePaths");
            // Only the first row is mapped; an empty result returns null.
            if (query.moveToFirst()) {
                int i = query.getInt(columnIndexOrThrow);
                // The three text columns go into the constructor exactly as read.
                String string = query.getString(columnIndexOrThrow2);
                String string2 = query.getString(columnIndexOrThrow3);
                String string3 = query.getString(columnIndexOrThrow4);
                // A SQL NULL in imagePaths sends null to the parser.
                List list = ServiceAdapter.parseJsonList(!query.isNull(columnIndexOrThrow5)
                        ? query.getString(columnIndexOrThrow5) : str);
                // A null list is rejected here, so the row is not mapped and the exception leaves
                // call() after the finally block has closed the cursor and finished the span.
                if (list == null) {
                    throw new IllegalStateException("Expected NON-NULL 'kotlin.collections.List<kotlin.String>', but it was NULL.");
                }
                gifWidgetData = new GifWidgetData(i, string, string2, string3, list);
            }
        } finally {
            query.close();
            if (iSpan != null) {
                iSpan.finish();
            }
        }
        return gifWidgetData;
    }

    // The statement is released here rather than after each query.
    @Override
    public final void finalize() {
        this.statement.release();
    }
}
