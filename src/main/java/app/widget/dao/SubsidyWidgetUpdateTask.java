/*
 * Performs one update of a SubsidyWidgetDbData inside a Room transaction, as the Callable that
 * SubsidyWidgetDaoImpl.update passes to CoroutinesRoom; call runs the update and returns Unit. If
 * a Sentry span is active, a child span wraps the work and is marked OK only after the update
 * succeeds.
 */
package app.widget.dao;

import androidx.room.RoomDatabase;

import app.widget.data.SubsidyWidgetDbData;

import io.sentry.ISpan;
import io.sentry.Sentry;
import io.sentry.SpanStatus;

import java.util.concurrent.Callable;

import kotlin.Unit;

public final class SubsidyWidgetUpdateTask implements Callable {
    public final SubsidyWidgetDaoImpl dao;
    public final SubsidyWidgetDbData entity;

    public SubsidyWidgetUpdateTask(SubsidyWidgetDaoImpl dao, SubsidyWidgetDbData entity) {
        this.dao = dao;
        this.entity = entity;
    }

    @Override // java.util.concurrent.Callable
    public Object call() {
        updateEntity();
        return Unit.INSTANCE;
    }

    public void updateEntity() {
        RoomDatabase roomDatabase = this.dao.database;
        ISpan span = Sentry.getSpan();
        ISpan childSpan = span != null ? span.startChild("db.sql.room", "io.belvinor.android.box.db.dao.SubsidyWidgetDao") : null;
        roomDatabase.beginTransaction();
        try {
            this.dao.updateAdapter.handle(this.entity);
            roomDatabase.setTransactionSuccessful();
            if (childSpan != null) {
                childSpan.setStatus(SpanStatus.OK);
            }
        } finally {
            // endTransaction commits only when setTransactionSuccessful was reached; if handle
            // throws, the change rolls back and the span is finished without an OK status.
            roomDatabase.endTransaction();
            if (childSpan != null) {
                childSpan.finish();
            }
        }
    }
}
