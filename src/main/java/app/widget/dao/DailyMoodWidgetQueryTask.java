/*
 * Runs one prepared Room query and maps its first row to DailyMoodWidgetDbData from the id, theme
 * and weekMoods columns, where weekMoods holds JSON text. The owning DAO builds and binds the
 * query before handing it in. call() runs it once, then closes the cursor, finishes the optional
 * Sentry span and releases the query in a finally block, so a task object must not be called
 * twice.
 */
package app.widget.dao;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import app.platform.ServiceAdapter;
import app.widget.data.DailyMoodWidgetDbData;

import io.sentry.ISpan;
import io.sentry.Sentry;

import java.util.List;
import java.util.concurrent.Callable;

public final class DailyMoodWidgetQueryTask implements Callable {
    public final DailyMoodWidgetDaoImpl dao;
    public final RoomSQLiteQuery query;

    public DailyMoodWidgetQueryTask(DailyMoodWidgetDaoImpl dailyMoodWidgetDaoImpl, RoomSQLiteQuery roomSQLiteQuery) {
        this.dao = dailyMoodWidgetDaoImpl;
        this.query = roomSQLiteQuery;
    }

    @Override
    public DailyMoodWidgetDbData call() {
        // Sentry.getSpan returns null when no transaction is active; then no child span is created
        // and every later span use is skipped.
        ISpan span = Sentry.getSpan();
        String str = null;
        DailyMoodWidgetDbData dailyMoodWidgetDbData = null;
        ISpan iSpan;
        if (span != null) {
            iSpan = span.startChild("db.sql.room", "io.belvinor.android.box.db.dao.DailyMoodWidgetDao");
        } else {
            iSpan = null;
        }
        RoomDatabase roomDatabase = this.dao.get__db();
        RoomSQLiteQuery roomSQLiteQuery = this.query;
        Cursor query = DBUtil.query(roomDatabase, roomSQLiteQuery, false, null);
        try {
            // Columns are resolved by name, so a result missing id, theme or weekMoods throws here
            // before any row is read.
            int columnIndexOrThrow = CursorUtil.getColumnIndexOrThrow(query, "id");
            int columnIndexOrThrow2 = CursorUtil.getColumnIndexOrThrow(query, "theme");
            int columnIndexOrThrow3 = CursorUtil.getColumnIndexOrThrow(query, "weekMoods");
            // Only the first row is mapped; an empty result leaves the return value null.
            if (query.moveToFirst()) {
                int i = query.getInt(columnIndexOrThrow);
                int i2 = query.getInt(columnIndexOrThrow2);
                // A SQL NULL in weekMoods sends null to the parser, and whatever the parser
                // returns is stored as the list without a null check.
                List list = ServiceAdapter.parseJsonList(!query.isNull(columnIndexOrThrow3)
                        ? query.getString(columnIndexOrThrow3) : str);
                dailyMoodWidgetDbData = new DailyMoodWidgetDbData(i, i2, list);
            }
        } finally {
            query.close();
            if (iSpan != null) {
                iSpan.finish();
            }
            // Releasing hands the statement back to Room's pool, so it comes last, after the
            // cursor that read from it is closed.
            roomSQLiteQuery.release();
        }
        return dailyMoodWidgetDbData;
    }
}
