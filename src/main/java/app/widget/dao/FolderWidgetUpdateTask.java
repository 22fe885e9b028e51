/*
 * Callable that applies one FolderWidgetData update through the owning DAO's delete-or-update
 * adapter inside a transaction, then returns Kotlin's Unit so the coroutine runner gets a value. A
 * Sentry child span traces the write when a parent span is active.
 */
package app.widget.dao;

import androidx.room.RoomDatabase;

import app.widget.data.FolderWidgetData;

import io.sentry.ISpan;
import io.sentry.Sentry;
import io.sentry.SpanStatus;

import java.util.concurrent.Callable;

import kotlin.Unit;

public final class FolderWidgetUpdateTask implements Callable {
    public final FolderWidgetData entity;
    public final FolderWidgetDao_Impl owner;

    public FolderWidgetUpdateTask(FolderWidgetDao_Impl folderWidgetDao_Impl, FolderWidgetData folderWidgetData) {
        this.owner = folderWidgetDao_Impl;
        this.entity = folderWidgetData;
    }

    @Override
    public Object call() {
        // The update result is not passed on; only Unit leaves call().
        performUpdate();
        return Unit.INSTANCE;
    }

    /** Updates the entity inside a transaction, traced by a Sentry child span when one is active. */
    public void performUpdate() {
        FolderWidgetDao_Impl folderWidgetDao_Impl = this.owner;
        RoomDatabase roomDatabase = folderWidgetDao_Impl.database;
        ISpan span = Sentry.getSpan();
        ISpan iSpan;
        if (span != null) {
            iSpan = span.startChild("db.sql.room", "io.belvinor.android.box.db.dao.FolderWidgetDao");
        } else {
            iSpan = null;
        }
        // The write is committed only if handle returns normally; an exception skips
        // setTransactionSuccessful, and endTransaction rolls back.
        roomDatabase.beginTransaction();
        try {
            folderWidgetDao_Impl.deleteOrUpdateAdapter.handle(this.entity);
            roomDatabase.setTransactionSuccessful();
            if (iSpan != null) {
                // On failure the span finishes without the OK status.
                iSpan.setStatus(SpanStatus.OK);
            }
        } finally {
            roomDatabase.endTransaction();
            if (iSpan != null) {
                iSpan.finish();
            }
        }
    }
}
