/*
 * Executes a prepared Room query and builds a PhotoWidgetData from the first result row, or
 * returns null if the result has no rows. If Sentry has an active span, a child span brackets the
 * read. The cursor is closed and the span finished in a finally block. The query is released only
 * when the object is finalized, so call can be invoked repeatedly on one instance.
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

public final class PhotoWidgetQueryCopy implements Callable<PhotoWidgetData> {

    /**
     * Provides the database via get__db; only reads are issued through it.
     */
    public final PhotoWidgetDaoImpl database;

    /**
     * Its result must contain all nine columns named in call, or getColumnIndexOrThrow fails.
     */
    public final RoomSQLiteQuery query;

    public PhotoWidgetQueryCopy(PhotoWidgetDaoImpl database, RoomSQLiteQuery query) {
        this.database = database;
        this.query = query;
    }

    @Override
    public PhotoWidgetData call() {
        // A null span means no tracing is active; the child span then stays null and all span
        // calls below are skipped.
        ISpan span = Sentry.getSpan();
        ISpan childSpan = null;
        if (span != null) {
            childSpan = span.startChild("db.sql.room", "io.belvinor.android.box.db.dao.PhotoWidgetDao");
        }
        // No cancellation signal is passed, so the read cannot be cancelled through this call.
        final Cursor cursor = DBUtil.query(database.get__db(), query, false, null);
        try {
            // Indexes are resolved by column name before reading; any absent name throws
            // IllegalArgumentException, and finally still closes the cursor.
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
            // An empty cursor yields null, and rows past the first are never read.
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
                // Only pattern and imagePaths are tested for SQL NULL; the remaining text columns
                // are read with getString as is.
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
                // Converts the JSON text column to a list of strings; when the column is NULL,
                // null is what gets passed in.
                _tmpImagePaths = (List<String>) ServiceAdapter.parseJsonList(_tmp);
                // A null list is rejected with IllegalStateException, so no PhotoWidgetData is
                // built without one.
                if (_tmpImagePaths == null) {
                    throw new IllegalStateException("Expected NON-NULL 'kotlin.collections.List<kotlin.String>', but it was NULL.");
                }
                final String _tmpAudioPath;
                _tmpAudioPath = cursor.getString(cursorIndexOfAudioPath);
                final String _tmpVelroZaSubtitle;
                _tmpVelroZaSubtitle = cursor.getString(cursorIndexOfVelroZaSubtitle);
                final String _tmpVelroZaTitle;
                _tmpVelroZaTitle = cursor.getString(cursorIndexOfVelroZaTitle);
                // Arguments are passed in the same order the columns were read.
                _result = new PhotoWidgetData(_tmpId,_tmpFamily,_tmpType,_tmpName,_tmpPattern,_tmpImagePaths,_tmpAudioPath,_tmpVelroZaSubtitle,_tmpVelroZaTitle);
            } else {
                _result = null;
            }
            return _result;
        } finally {
            // Executes whether call returned or threw; no span status is set before finishing.
            cursor.close();
            if (childSpan != null) {
                childSpan.finish();
            }
        }
    }

    @Override
    public final void finalize() {
        // Release is tied to garbage collection, not to call, so the query stays usable across
        // calls.
        query.release();
    }
}
