/*
 * Callable that inserts one DigitalClockWidgetDbData row through the DAO's shared insert adapter
 * inside a transaction and returns the generated row id. The write is traced with a Sentry child
 * span when a parent span exists.
 */
package app.widget.dao;

import androidx.room.RoomDatabase;

import app.widget.data.DigitalClockWidgetDbData;

import io.sentry.ISpan;
import io.sentry.Sentry;
import io.sentry.SpanStatus;

import java.util.concurrent.Callable;

public final class DigitalClockWidgetInsertTask implements Callable {
    public final DigitalClockWidgetDao_Impl dao;
    public final DigitalClockWidgetDbData entity;

    public DigitalClockWidgetInsertTask(DigitalClockWidgetDao_Impl digitalClockWidgetDao_Impl, DigitalClockWidgetDbData digitalClockWidgetDbData) {
        this.dao = digitalClockWidgetDao_Impl;
        this.entity = digitalClockWidgetDbData;
    }

    @Override
    public Long call() {
        DigitalClockWidgetDao_Impl digitalClockWidgetDao_Impl = this.dao;
        RoomDatabase roomDatabase = digitalClockWidgetDao_Impl.database;
        ISpan span = Sentry.getSpan();
        ISpan iSpan;
        if (span != null) {
            iSpan = span.startChild("db.sql.room", "io.belvinor.android.box.db.dao.DigitalClockWidgetDao");
        } else {
            iSpan = null;
        }
        // The id is returned from inside the try block, but the finally block still runs
        // endTransaction. That commits, because setTransactionSuccessful ran first; an exception
        // from the insert rolls back instead.
        roomDatabase.beginTransaction();
        try {
            long insertAndReturnId = digitalClockWidgetDao_Impl.insertAdapter.insertAndReturnId(this.entity);
            roomDatabase.setTransactionSuccessful();
            if (iSpan != null) {
                // OK is set only on success; a failed insert finishes the span with no status.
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
