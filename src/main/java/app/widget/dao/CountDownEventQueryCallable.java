/*
 * Runs a prepared SELECT for CountDownEventDbData and turns its first row into one entity, or
 * returns null when nothing matches. The owning DAO supplies the database, and the query arrives
 * already bound. The work is wrapped in a Sentry child span whenever a parent span is active.
 */
package app.widget.dao;

import android.database.Cursor;

import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import io.sentry.ISpan;
import io.sentry.Sentry;

import java.util.concurrent.Callable;

import app.widget.data.CountDownEventDbData;

public final class CountDownEventQueryCallable implements Callable {
    public final CountDownEventDaoImpl owner;
    public final RoomSQLiteQuery query;

    public CountDownEventQueryCallable(CountDownEventDaoImpl countDownEventDaoImpl, RoomSQLiteQuery roomSQLiteQuery) {
        this.owner = countDownEventDaoImpl;
        this.query = roomSQLiteQuery;
    }

    @Override
    public final void finalize() {
        this.query.release();
    }

    @Override
    public final CountDownEventDbData call() {
        CountDownEventDbData countDownEventDbData;
        ISpan span = Sentry.getSpan();
        // With no active span nothing is traced, and the null checks below guard every later use
        // of startChild.
        ISpan startChild = span != null ? span.startChild("db.sql.room", "io.belvinor.android.box.db.dao.CountDownEventDao") : null;
        Cursor query = DBUtil.query(this.owner.get__db(), this.query, false, null);
        try {
            int columnIndexOrThrow = CursorUtil.getColumnIndexOrThrow(query, "id");
            int columnIndexOrThrow2 = CursorUtil.getColumnIndexOrThrow(query, "eventName");
            int columnIndexOrThrow3 = CursorUtil.getColumnIndexOrThrow(query, "eventDate");
            int columnIndexOrThrow4 = CursorUtil.getColumnIndexOrThrow(query, "repeatMode");
            int columnIndexOrThrow5 = CursorUtil.getColumnIndexOrThrow(query, "countMode");
            // Column indexes are resolved by name and throw if a column is absent. moveToFirst is
            // false on an empty result, and any rows after the first are ignored.
            if (query.moveToFirst()) {
                countDownEventDbData = new CountDownEventDbData(query.getInt(columnIndexOrThrow), query.getString(columnIndexOrThrow2), query.getString(columnIndexOrThrow3), query.getString(columnIndexOrThrow4), query.getString(columnIndexOrThrow5));
            } else {
                countDownEventDbData = null;
            }
            return countDownEventDbData;
        } finally {
            // The cursor is closed and the span finished even if reading a column throws.
            query.close();
            if (startChild != null) {
                startChild.finish();
            }
        }
    }
}
