/*
 * Turns the first row of a bound Room statement into a WatermarkPhotoData for a
 * WatermarkPhotoWidgetDaoImpl, or null when no row matches. Apart from the integer id, all five
 * remaining columns, including the two image paths, are read as strings and passed to the
 * constructor in column order. Work is traced under a Sentry child span only when the caller
 * already has an active span.
 */
package app.widget.dao;

import android.database.Cursor;

import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import app.widget.data.WatermarkPhotoData;

import io.sentry.ISpan;
import io.sentry.Sentry;

import java.util.concurrent.Callable;

public final class WatermarkPhotoWidgetQuery implements Callable {
    public final WatermarkPhotoWidgetDaoImpl dao;
    public final RoomSQLiteQuery statement;

    public WatermarkPhotoWidgetQuery(WatermarkPhotoWidgetDaoImpl watermarkPhotoWidgetDaoImpl, RoomSQLiteQuery roomSQLiteQuery) {
        this.dao = watermarkPhotoWidgetDaoImpl;
        this.statement = roomSQLiteQuery;
    }

    /**
     * Tying release to finalization keeps the bound statement usable for every call on this
     * object; the statement must not be touched after finalize.
     */
    @Override // java.lang.Object
    public final void finalize() {
        this.statement.release();
    }

    @Override // java.util.concurrent.Callable
    public WatermarkPhotoData call() {
        WatermarkPhotoData result;
        WatermarkPhotoWidgetQuery watermarkPhotoWidgetQuery = this;
        ISpan span = Sentry.getSpan();
        ISpan childSpan = span != null ? span.startChild("db.sql.room", "io.belvinor.android.box.db.dao.WatermarkPhotoWidgetDao") : null;
        Cursor query = DBUtil.query(watermarkPhotoWidgetQuery.dao.database, watermarkPhotoWidgetQuery.statement, false, null);
        try {
            // Indexes are resolved by column name, so the column order in the table does not
            // matter, but a missing column throws before any data is read.
            int idIndex = CursorUtil.getColumnIndexOrThrow(query, "id");
            int familyIndex = CursorUtil.getColumnIndexOrThrow(query, "family");
            int typeIndex = CursorUtil.getColumnIndexOrThrow(query, "type");
            int nameIndex = CursorUtil.getColumnIndexOrThrow(query, "name");
            int imagePathIndex = CursorUtil.getColumnIndexOrThrow(query, "imagePath");
            int iconImagePathIndex = CursorUtil.getColumnIndexOrThrow(query, "iconImagePath");
            // Only the first row is mapped; any further rows are ignored.
            if (query.moveToFirst()) {
                int id = query.getInt(idIndex);
                String family = query.getString(familyIndex);
                String type = query.getString(typeIndex);
                String name = query.getString(nameIndex);
                String imagePath = query.getString(imagePathIndex);
                String iconImagePath = query.getString(iconImagePathIndex);
                result = new WatermarkPhotoData(id, family, type, name, imagePath, iconImagePath);
            } else {
                result = null;
            }
            return result;
        } finally {
            query.close();
            if (childSpan != null) {
                childSpan.finish();
            }
        }
    }
}
