/*
 * Callable that inserts one FolderWidgetData row through the owning DAO's insert adapter inside a
 * Room transaction and returns the generated row id as a Long. A Sentry child span wraps the write
 * only when a parent span exists.
 */
package app.widget.dao;

import androidx.room.RoomDatabase;

import app.widget.data.FolderWidgetData;

import io.sentry.ISpan;
import io.sentry.Sentry;
import io.sentry.SpanStatus;

import java.util.concurrent.Callable;

public final class FolderWidgetInsertTask implements Callable {
    public final FolderWidgetData entity;
    public final FolderWidgetDao_Impl owner;

    public FolderWidgetInsertTask(FolderWidgetDao_Impl folderWidgetDao_Impl, FolderWidgetData folderWidgetData) {
        this.owner = folderWidgetDao_Impl;
        this.entity = folderWidgetData;
    }

    @Override
    public Long call() {
        FolderWidgetDao_Impl folderWidgetDao_Impl = this.owner;
        RoomDatabase roomDatabase = folderWidgetDao_Impl.database;
        ISpan span = Sentry.getSpan();
        ISpan iSpan;
        if (span != null) {
            iSpan = span.startChild("db.sql.room", "io.belvinor.android.box.db.dao.FolderWidgetDao");
        } else {
            iSpan = null;
        }
        // The commit happens in endTransaction, and only because setTransactionSuccessful ran; if
        // the insert throws, the row is rolled back and no id is returned.
        roomDatabase.beginTransaction();
        try {
            long insertAndReturnId = folderWidgetDao_Impl.insertAdapter.insertAndReturnId(this.entity);
            roomDatabase.setTransactionSuccessful();
            if (iSpan != null) {
                // The OK status is set only on the success path.
                iSpan.setStatus(SpanStatus.OK);
            }
            return Long.valueOf(insertAndReturnId);
        } finally {
            roomDatabase.endTransaction();
            if (iSpan != null) {
                iSpan.finish();
            }
        }
    }
}
