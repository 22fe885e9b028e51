/*
 * Callable that writes one DailyMoodWidgetDbData row through the DAO's delete-or-update adapter
 * inside a Room transaction. It returns Kotlin's Unit so a coroutine runner can use it as a
 * value-returning task, and it traces the write with a Sentry child span when a parent span
 * exists.
 */
package app.widget.dao;

import androidx.room.RoomDatabase;

import app.widget.data.DailyMoodWidgetDbData;

import io.sentry.ISpan;
import io.sentry.Sentry;
import io.sentry.SpanStatus;

import java.util.concurrent.Callable;

import kotlin.Unit;

public final class DailyMoodWidgetUpdateTask implements Callable {
    public final DailyMoodWidgetDaoImpl dao;
    public final DailyMoodWidgetDbData entity;

    public DailyMoodWidgetUpdateTask(DailyMoodWidgetDaoImpl dailyMoodWidgetDaoImpl, DailyMoodWidgetDbData dailyMoodWidgetDbData) {
        this.dao = dailyMoodWidgetDaoImpl;
        this.entity = dailyMoodWidgetDbData;
    }

    @Override
    public Object call() {
        performUpdate();
        // The write has no result of its own, so Unit stands in as the Callable's value.
        return Unit.INSTANCE;
    }

    /** Updates the entity inside a transaction, traced by a Sentry child span when one is active. */
    public void performUpdate() {
        DailyMoodWidgetDaoImpl dailyMoodWidgetDaoImpl = this.dao;
        RoomDatabase roomDatabase = dailyMoodWidgetDaoImpl.get__db();
        ISpan span = Sentry.getSpan();
        ISpan iSpan;
        if (span != null) {
            iSpan = span.startChild("db.sql.room", "io.belvinor.android.box.db.dao.DailyMoodWidgetDao");
        } else {
            iSpan = null;
        }
        // If handle throws, setTransactionSuccessful is skipped and endTransaction rolls the write
        // back instead of committing it.
        roomDatabase.beginTransaction();
        try {
            dailyMoodWidgetDaoImpl.get__deleteOrUpdateAdapter().handle(this.entity);
            roomDatabase.setTransactionSuccessful();
            if (iSpan != null) {
                // The span is marked OK only after a successful write; on failure it is still
                // finished, but with no status set.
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
