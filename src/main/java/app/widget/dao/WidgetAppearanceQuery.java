/*
 * Loads the WidgetAppearance saved for one widget from a bound Room statement, returning null when
 * no row matches. The background and foreground columns hold strings that WidgetAppearanceParser
 * turns into appearance objects, while widgetType, widgetDataId and widgetName are copied as read.
 * Unlike the other query callables here, it releases its statement as soon as call ends, so an
 * instance must not be called a second time.
 */
package app.widget.dao;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import app.widget.data.WidgetAppearance;

import io.belvinor.android.box.db.entity.WidgetAppearanceParser;
import io.belvinor.android.box.db.entity.WidgetBackgroundAppearance;
import io.belvinor.android.box.db.entity.WidgetForegroundAppearance;
import io.sentry.ISpan;
import io.sentry.Sentry;

import java.util.concurrent.Callable;

public final class WidgetAppearanceQuery implements Callable {
    public final WidgetAppearanceDaoImpl dao;
    public final RoomSQLiteQuery statement;

    public WidgetAppearanceQuery(WidgetAppearanceDaoImpl widgetAppearanceDaoImpl, RoomSQLiteQuery roomSQLiteQuery) {
        this.dao = widgetAppearanceDaoImpl;
        this.statement = roomSQLiteQuery;
    }

    @Override // java.util.concurrent.Callable
    public WidgetAppearance call() {
        WidgetAppearance result;
        ISpan span = Sentry.getSpan();
        ISpan childSpan = span != null ? span.startChild("db.sql.room", "io.belvinor.android.box.db.dao.WidgetAppearanceDao") : null;
        RoomDatabase roomDatabase = this.dao.database;
        Cursor query = DBUtil.query(roomDatabase, this.statement, false, null);
        try {
            // Every column index is resolved before moveToFirst, so a missing column throws even
            // when no row would have matched.
            int widgetTypeIndex = CursorUtil.getColumnIndexOrThrow(query, "widgetType");
            int widgetDataIdIndex = CursorUtil.getColumnIndexOrThrow(query, "widgetDataId");
            int backgroundIndex = CursorUtil.getColumnIndexOrThrow(query, "background");
            int foregroundIndex = CursorUtil.getColumnIndexOrThrow(query, "foreground");
            int widgetNameIndex = CursorUtil.getColumnIndexOrThrow(query, "widgetName");
            if (query.moveToFirst()) {
                String widgetType = query.getString(widgetTypeIndex);
                int widgetDataId = query.getInt(widgetDataIdIndex);
                WidgetBackgroundAppearance parseBackgroundAppearance = WidgetAppearanceParser.parseBackgroundAppearance(query.getString(backgroundIndex));
                WidgetForegroundAppearance parseForegroundAppearance = WidgetAppearanceParser.parseForegroundAppearance(query.getString(foregroundIndex));
                // widgetName is the only column checked with isNull, so a stored NULL becomes a
                // Java null rather than relying on getString.
                String widgetName = query.isNull(widgetNameIndex) ? null : query.getString(widgetNameIndex);
                result = new WidgetAppearance(widgetType, widgetDataId, parseBackgroundAppearance, parseForegroundAppearance, widgetName);
            } else {
                result = null;
            }
            return result;
        } finally {
            query.close();
            if (childSpan != null) {
                childSpan.finish();
            }
            // The statement goes back to Room's pool after the cursor is closed, so another
            // acquire may reuse it from this point on.
            this.statement.release();
        }
    }
}
