/*
 * Reads at most one SystemInfoOSWidgetDbData from a bound Room statement, on behalf of a
 * SystemInfoOSWidgetDaoImpl. call opens a cursor on the DAO's database and maps the first row's
 * five columns to the constructor. When a parent span exists, it wraps the read in a Sentry child
 * span.
 */
package app.widget.dao;

import android.database.Cursor;

import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import app.widget.data.SystemInfoOSWidgetDbData;

import io.sentry.ISpan;
import io.sentry.Sentry;

import java.util.concurrent.Callable;

public final class SystemInfoOSWidgetQuery implements Callable {
    public final SystemInfoOSWidgetDaoImpl dao;
    public final RoomSQLiteQuery statement;

    public SystemInfoOSWidgetQuery(SystemInfoOSWidgetDaoImpl dao, RoomSQLiteQuery roomSQLiteQuery) {
        this.dao = dao;
        this.statement = roomSQLiteQuery;
    }

    /**
     * The pooled statement is returned to Room only when this object is finalized, not after call,
     * so its bindings stay valid across calls until then.
     */
    @Override // java.lang.Object
    public final void finalize() {
        this.statement.release();
    }

    @Override // java.util.concurrent.Callable
    public SystemInfoOSWidgetDbData call() {
        SystemInfoOSWidgetDbData result;
        SystemInfoOSWidgetQuery systemInfoOSWidgetQuery = this;
        ISpan span = Sentry.getSpan();
        ISpan childSpan = span != null ? span.startChild("db.sql.room", "io.belvinor.android.box.db.dao.SystemInfoOSWidgetDao") : null;
        Cursor query = DBUtil.query(systemInfoOSWidgetQuery.dao.database, systemInfoOSWidgetQuery.statement, false, null);
        try {
            // Columns are found by name, and a missing one throws before any row is read, so a
            // result set lacking any of the five columns fails at once instead of being read from
            // the wrong position.
            int idIndex = CursorUtil.getColumnIndexOrThrow(query, "id");
            int familyIndex = CursorUtil.getColumnIndexOrThrow(query, "family");
            int typeIndex = CursorUtil.getColumnIndexOrThrow(query, "type");
            int patternIndex = CursorUtil.getColumnIndexOrThrow(query, "pattern");
            int selectedOSIndex = CursorUtil.getColumnIndexOrThrow(query, "selectedOS");
            if (query.moveToFirst()) {
                int id = query.getInt(idIndex);
                String family = query.getString(familyIndex);
                String type = query.getString(typeIndex);
                String pattern = query.getString(patternIndex);
                String selectedOS = query.getString(selectedOSIndex);
                result = new SystemInfoOSWidgetDbData(id, family, type, pattern, selectedOS);
            } else {
                // An empty result yields null, so callers must handle a missing row.
                result = null;
            }
            return result;
        } finally {
            // Closing the cursor and finishing the span run even when a column lookup or read
            // throws.
            query.close();
            if (childSpan != null) {
                childSpan.finish();
            }
        }
    }
}
