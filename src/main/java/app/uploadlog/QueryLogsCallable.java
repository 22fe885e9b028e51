/*
 * Runs a prepared Room query against the upload-log database and maps each returned row to an
 * UploadLog, under a child Sentry span when one is active. Column positions are looked up by name
 * once, and then each cursor row is read into a new entity in cursor order. This callable owns the
 * query object and releases it in finally, so the query must not be reused after call returns.
 */
package app.uploadlog;

import android.database.Cursor;

import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import io.sentry.ISpan;
import io.sentry.Sentry;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public final class QueryLogsCallable implements Callable {
    public final UploadLogDao_Impl dao;
    public final RoomSQLiteQuery query;

    public QueryLogsCallable(UploadLogDao_Impl uploadLogDao_Impl, RoomSQLiteQuery roomSQLiteQuery) {
        dao = uploadLogDao_Impl;
        query = roomSQLiteQuery;
    }

    @Override
    public List<UploadLog> call() throws Exception {
        ISpan span = Sentry.getSpan();
        ISpan sp;
        if (span != null) {
            sp = span.startChild("db.sql.room", "io.belvinor.android.log.upload.UploadLogDao");
        } else {
            sp = null;
        }
        final UploadLogDao_Impl uploadLogDao_Impl = dao;
        RoomSQLiteQuery roomSQLiteQuery = query;
        // The false argument tells DBUtil not to copy the cursor, and the null passes no
        // cancellation signal.
        Cursor cursor = DBUtil.query(uploadLogDao_Impl.database, roomSQLiteQuery, false, null);
        try {
            // Each lookup throws if the result set lacks that column, so the query must select all
            // seven names.
            int columnIndexOrThrow = CursorUtil.getColumnIndexOrThrow(cursor, "id");
            int columnIndexOrThrow2 = CursorUtil.getColumnIndexOrThrow(cursor, "content");
            int columnIndexOrThrow3 = CursorUtil.getColumnIndexOrThrow(cursor, "error");
            int columnIndexOrThrow4 = CursorUtil.getColumnIndexOrThrow(cursor, "level");
            int columnIndexOrThrow5 = CursorUtil.getColumnIndexOrThrow(cursor, "tag");
            int columnIndexOrThrow6 = CursorUtil.getColumnIndexOrThrow(cursor, "ts");
            int columnIndexOrThrow7 = CursorUtil.getColumnIndexOrThrow(cursor, "extras");
            // Presized to the row count; an empty result gives an empty list, not null.
            ArrayList<UploadLog> arrayList = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {
                long j = cursor.getLong(columnIndexOrThrow);
                // Nullable text columns are checked with isNull first, so absent values become
                // null instead of being read as strings.
                String string = cursor.isNull(columnIndexOrThrow2) ? null : cursor.getString(columnIndexOrThrow2);
                String string2 = cursor.isNull(columnIndexOrThrow3) ? null : cursor.getString(columnIndexOrThrow3);
                String string3 = cursor.isNull(columnIndexOrThrow4) ? null : cursor.getString(columnIndexOrThrow4);
                String string4 = cursor.isNull(columnIndexOrThrow5) ? null : cursor.getString(columnIndexOrThrow5);
                long j2 = cursor.getLong(columnIndexOrThrow6);
                String string5 = cursor.isNull(columnIndexOrThrow7) ? null : cursor.getString(columnIndexOrThrow7);
                arrayList.add(new UploadLog(j, string, string2, string3, string4, j2, string5));
            }
            return arrayList;
        } finally {

            // The cursor is closed, the span finished and the query released even when mapping
            // throws.
            cursor.close();
            if (sp != null) {
                sp.finish();
            }
            roomSQLiteQuery.release();
        }
    }
}
