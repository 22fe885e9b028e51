/*
 * Callable that runs the DAO's bound id query and maps the first row's id and theme columns to
 * DigitalClockWidgetDbData, or yields null when nothing matches. In its finally block it closes
 * the cursor, finishes the optional Sentry span and releases the pooled statement, so each task
 * object serves one call only.
 */
package app.widget.dao;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import app.widget.data.DigitalClockWidgetDbData;

import io.sentry.ISpan;
import io.sentry.Sentry;

import java.util.concurrent.Callable;

public final class DigitalClockWidgetQueryTask implements Callable {
    public final DigitalClockWidgetDao_Impl dao;
    public final RoomSQLiteQuery query;

    public DigitalClockWidgetQueryTask(DigitalClockWidgetDao_Impl digitalClockWidgetDao_Impl, RoomSQLiteQuery roomSQLiteQuery) {
        this.dao = digitalClockWidgetDao_Impl;
        this.query = roomSQLiteQuery;
    }

    @Override
    public DigitalClockWidgetDbData call() {
        ISpan span = Sentry.getSpan();
        DigitalClockWidgetDbData digitalClockWidgetDbData = null;
        ISpan iSpan;
        if (span != null) {
            iSpan = span.startChild("db.sql.room", "io.belvinor.android.box.db.dao.DigitalClockWidgetDao");
        } else {
            iSpan = null;
        }
        RoomDatabase roomDatabase = this.dao.database;
        RoomSQLiteQuery roomSQLiteQuery = this.query;
        // false skips Room's optional cursor copy, and the null signal means this cursor is not
        // tied to cancellation.
        Cursor query = DBUtil.query(roomDatabase, roomSQLiteQuery, false, null);
        try {
            // Looking up columns by name keeps the mapping correct whatever the column order, and
            // it throws if a column is missing.
            int columnIndexOrThrow = CursorUtil.getColumnIndexOrThrow(query, "id");
            int columnIndexOrThrow2 = CursorUtil.getColumnIndexOrThrow(query, "theme");
            if (query.moveToFirst()) {
                int i = query.getInt(columnIndexOrThrow);
                int i2 = query.getInt(columnIndexOrThrow2);
                digitalClockWidgetDbData = new DigitalClockWidgetDbData(i, i2);
            }
        } finally {
            query.close();
            if (iSpan != null) {
                iSpan.finish();
            }
            // The release comes after close, since the statement returns to a shared pool and must
            // not be reused while its cursor is still open.
            roomSQLiteQuery.release();
        }
        return digitalClockWidgetDbData;
    }
}
