/*
 * Runs a prepared Room query and maps the first row of its result to a PhotoWidgetData, returning
 * null for an empty result. When a Sentry span is active, the database read is recorded as a child
 * span. That span is finished in the same finally block that closes the cursor. The query object
 * is released only in finalize, not at the end of call, so one instance can run call more than
 * once.
 */
package app.widget.dao;

import android.database.Cursor;

import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import app.platform.ServiceAdapter;
import app.widget.data.PhotoWidgetData;

import io.sentry.ISpan;
import io.sentry.Sentry;

import java.util.List;
import java.util.concurrent.Callable;

public final class PhotoWidgetQuery implements Callable<PhotoWidgetData> {

    /**
     * Supplies the database through get__db; this callable only reads through it.
     */
    public final PhotoWidgetDaoImpl database;

    /**
     * Must produce columns id, family, type, name, pattern, imagePaths, audioPath, velroZaSubtitle
     * and velroZaTitle, or the index lookups in call throw.
     */
    public final RoomSQLiteQuery query;

    public PhotoWidgetQuery(PhotoWidgetDaoImpl database, RoomSQLiteQuery query) {
        this.database = database;
        this.query = query;
    }

    @Override
    public PhotoWidgetData call() {
        // getSpan returns null when nothing is being traced; then no child span is made and every
        // later span call is skipped.
        ISpan span = Sentry.getSpan();
        ISpan childSpan = null;
        if (span != null) {
            childSpan = span.startChild("db.sql.room", "io.belvinor.android.box.db.dao.PhotoWidgetDao");
        }
        // The null argument means no cancellation signal is attached to the read.
        final Cursor cursor = DBUtil.query(database.get__db(), query, false, null);
        try {
            // Column indexes are looked up by name once, before any row is read; a missing column
            // throws IllegalArgumentException and the finally block still closes the cursor.
            final int cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(cursor, "id");
            final int cursorIndexOfFamily = CursorUtil.getColumnIndexOrThrow(cursor, "family");
            final int cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(cursor, "type");
            final int cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(cursor, "name");
            final int cursorIndexOfPattern = CursorUtil.getColumnIndexOrThrow(cursor, "pattern");
            final int cursorIndexOfImagePaths = CursorUtil.getColumnIndexOrThrow(cursor, "imagePaths");
            final int cursorIndexOfAudioPath = CursorUtil.getColumnIndexOrThrow(cursor, "audioPath");
            final int cursorIndexOfVelroZaSubtitle = CursorUtil.getColumnIndexOrThrow(cursor, "velroZaSubtitle");
            final int cursorIndexOfVelroZaTitle = CursorUtil.getColumnIndexOrThrow(cursor, "velroZaTitle");
            final PhotoWidgetData _result;
            // Only the first row is mapped; further rows are ignored.
            if (cursor.moveToFirst()) {
                final int _tmpId;
                _tmpId = cursor.getInt(cursorIndexOfId);
                final String _tmpFamily;
                _tmpFamily = cursor.getString(cursorIndexOfFamily);
                final String _tmpType;
                _tmpType = cursor.getString(cursorIndexOfType);
                final String _tmpName;
                _tmpName = cursor.getString(cursorIndexOfName);
                final String _tmpPattern;
                // pattern and imagePaths are the only columns checked for SQL NULL; the other text
                // columns go straight to getString.
                if (cursor.isNull(cursorIndexOfPattern)) {
                    _tmpPattern = null;
                } else {
                    _tmpPattern = cursor.getString(cursorIndexOfPattern);
                }
                final List<String> _tmpImagePaths;
                final String _tmp;
                if (cursor.isNull(cursorIndexOfImagePaths)) {
                    _tmp = null;
                } else {
                    _tmp = cursor.getString(cursorIndexOfImagePaths);
                }
                // The stored JSON text is turned into a list; a NULL column passes null here, and
                // what comes back decides whether the check below throws.
                _tmpImagePaths = (List<String>) ServiceAdapter.parseJsonList(_tmp);
                // The list must be non-null, so a null parse result aborts the read with
                // IllegalStateException instead of building a partial PhotoWidgetData.
                if (_tmpImagePaths == null) {
                    throw new IllegalStateException("Expected NON-NULL 'kotlin.collections.List<kotlin.String>', but it was NULL.");
                }
                final String _tmpAudioPath;
                _tmpAudioPath = cursor.getString(cursorIndexOfAudioPath);
                final String _tmpVelroZaSubtitle;
                _tmpVelroZaSubtitle = cursor.getString(cursorIndexOfVelroZaSubtitle);
                final String _tmpVelroZaTitle;
                _tmpVelroZaTitle = cursor.getString(cursorIndexOfVelroZaTitle);
                // Constructor arguments follow the order in which the columns were fetched above.
                _result = new PhotoWidgetData(_tmpId,_tmpFamily,_tmpType,_tmpName,_tmpPattern,_tmpImagePaths,_tmpAudioPath,_tmpVelroZaSubtitle,_tmpVelroZaTitle);
            } else {
                _result = null;
            }
            return _result;
        } finally {
            // Runs on success and on exceptions alike; the span is finished without any status
            // being set.
            cursor.close();
            if (childSpan != null) {
                childSpan.finish();
            }
        }
    }

    @Override
    public final void finalize() {
        // Releasing here instead of in call keeps the query usable for repeated calls until the
        // object is collected.
        query.release();
    }
}
