/*
 * Callable that writes one DigitalClockWidgetDbData row through the DAO's delete-or-update adapter
 * inside a transaction and returns Kotlin's Unit for the coroutine runner. A Sentry child span is
 * opened around the write only when a parent span is active.
 */
package app.widget.dao;

import androidx.room.RoomDatabase;

import app.widget.data.DigitalClockWidgetDbData;

import io.sentry.ISpan;
import io.sentry.Sentry;
import io.sentry.SpanStatus;

import java.util.concurrent.Callable;

import kotlin.Unit;

public final class DigitalClockWidgetUpdateTask implements Callable {
    public final DigitalClockWidgetDao_Impl dao;
    public final DigitalClockWidgetDbData entity;

    public DigitalClockWidgetUpdateTask(DigitalClockWidgetDao_Impl digitalClockWidgetDao_Impl, DigitalClockWidgetDbData digitalClockWidgetDbData) {
        this.dao = digitalClockWidgetDao_Impl;
        this.entity = digitalClockWidgetDbData;
    }

    @Override
    public Object call() {
        performUpdate();
        // call() has no result to report, so Unit is returned after the write finishes.
        return Unit.INSTANCE;
    }

    /** Updates the entity inside a transaction, traced by a Sentry child span when one is active. */
    public void performUpdate() {
        DigitalClockWidgetDao_Impl digitalClockWidgetDao_Impl = this.dao;
        RoomDatabase roomDatabase = digitalClockWidgetDao_Impl.database;
        ISpan span = Sentry.getSpan();
        ISpan iSpan;
        if (span != null) {
            iSpan = span.startChild("db.sql.room", "io.belvinor.android.box.db.dao.DigitalClockWidgetDao");
        } else {
            iSpan = null;
        }
        // Without setTransactionSuccessful, which only runs when handle does not throw,
        // endTransaction rolls back and the row keeps its old values.
        roomDatabase.beginTransaction();
        try {
            digitalClockWidgetDao_Impl.deleteOrUpdateAdapter.handle(this.entity);
            roomDatabase.setTransactionSuccessful();
            if (iSpan != null) {
                // A failed write leaves the span without a status, but the finally block still
                // finishes it.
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
