/*
 * Maps the first row of a bound Room statement to a TimeWidgetData for a TimeWidgetDaoImpl,
 * returning null when the statement matches nothing. Columns are looked up by name once, before
 * the row is read. The two trailing fields, style and textColor, are read as integers, while
 * family, type and name are text. A Sentry child span is opened around the read only if a span is
 * already active.
 */
package app.widget.dao;

import android.database.Cursor;

import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import app.widget.data.TimeWidgetData;

import io.sentry.ISpan;
import io.sentry.Sentry;

import java.util.concurrent.Callable;

public final class TimeWidgetQuery implements Callable {
    public final TimeWidgetDaoImpl dao;
    public final RoomSQLiteQuery statement;

    public TimeWidgetQuery(TimeWidgetDaoImpl timeWidgetDaoImpl, RoomSQLiteQuery roomSQLiteQuery) {
        this.dao = timeWidgetDaoImpl;
        this.statement = roomSQLiteQuery;
    }

    /**
     * Release happens at finalization, so one instance may run call repeatedly with the same bound
     * id, but nothing may reuse the statement afterwards.
     */
    @Override // java.lang.Object
    public final void finalize() {
        this.statement.release();
    }

    @Override // java.util.concurrent.Callable
    public TimeWidgetData call() {
        TimeWidgetData result;
        TimeWidgetQuery timeWidgetQuery = this;
        ISpan span = Sentry.getSpan();
        ISpan childSpan = span != null ? span.startChild("db.sql.room", "io.belvinor.android.box.db.dao.TimeWidgetDao") : null;
        Cursor query = DBUtil.query(timeWidgetQuery.dao.get__db(), timeWidgetQuery.statement, false, null);
        try {
            // getColumnIndexOrThrow throws IllegalArgumentException for an absent column, so a
            // schema mismatch surfaces here rather than during row mapping.
            int idIndex = CursorUtil.getColumnIndexOrThrow(query, "id");
            int familyIndex = CursorUtil.getColumnIndexOrThrow(query, "family");
            int typeIndex = CursorUtil.getColumnIndexOrThrow(query, "type");
            int nameIndex = CursorUtil.getColumnIndexOrThrow(query, "name");
            int styleIndex = CursorUtil.getColumnIndexOrThrow(query, "style");
            int textColorIndex = CursorUtil.getColumnIndexOrThrow(query, "textColor");
            if (query.moveToFirst()) {
                int id = query.getInt(idIndex);
                String family = query.getString(familyIndex);
                String type = query.getString(typeIndex);
                String name = query.getString(nameIndex);
                int style = query.getInt(styleIndex);
                int textColor = query.getInt(textColorIndex);
                result = new TimeWidgetData(id, family, type, name, style, textColor);
            } else {
                result = null;
            }
            return result;
        } finally {
            // The cursor is closed and the span finished on every exit, including exceptions
            // raised by the column lookups.
            query.close();
            if (childSpan != null) {
                childSpan.finish();
            }
        }
    }
}
