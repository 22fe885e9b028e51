/*
 * Inserts one WidgetAppearance through the DAO's insert adapter inside a Room transaction and
 * returns the resulting row id as a Long. When a Sentry span is active, a child span brackets the
 * work. Its status is set to OK only once the insert has succeeded, and it is finished either way.
 */
package app.widget.dao;

import androidx.room.RoomDatabase;

import app.widget.data.WidgetAppearance;

import io.sentry.ISpan;
import io.sentry.Sentry;
import io.sentry.SpanStatus;

import java.util.concurrent.Callable;

public final class WidgetAppearanceInsertTask implements Callable {
    public final WidgetAppearanceDaoImpl dao;
    public final WidgetAppearance entity;

    public WidgetAppearanceInsertTask(WidgetAppearanceDaoImpl widgetAppearanceDaoImpl, WidgetAppearance widgetAppearance) {
        this.dao = widgetAppearanceDaoImpl;
        this.entity = widgetAppearance;
    }

    @Override // java.util.concurrent.Callable
    public Long call() {
        WidgetAppearanceInsertTask widgetAppearanceInsertTask = this;
        ISpan span = Sentry.getSpan();
        ISpan childSpan = span != null ? span.startChild("db.sql.room", "io.belvinor.android.box.db.dao.WidgetAppearanceDao") : null;
        RoomDatabase roomDatabase = widgetAppearanceInsertTask.dao.database;
        roomDatabase.beginTransaction();
        try {
            Long insertedId = Long.valueOf(widgetAppearanceInsertTask.dao.insertAdapter.insertAndReturnId(widgetAppearanceInsertTask.entity));
            roomDatabase.setTransactionSuccessful();
            if (childSpan != null) {
                childSpan.setStatus(SpanStatus.OK);
            }
            // Returning from inside try still runs the finally block first, so the transaction is
            // ended and the span closed before the id reaches the caller.
            return insertedId;
        } finally {
            roomDatabase.endTransaction();
            if (childSpan != null) {
                childSpan.finish();
            }
        }
    }
}
