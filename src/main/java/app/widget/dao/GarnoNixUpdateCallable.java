/*
 * Applies the owning DAO's update adapter to one GarnoNixWidgetData inside a transaction and
 * returns Kotlin's Unit, the value a result-less suspend function resumes with. Tracing follows
 * the same Sentry pattern as the insert callable.
 */
package app.widget.dao;

import androidx.room.RoomDatabase;

import io.sentry.ISpan;
import io.sentry.Sentry;
import io.sentry.SpanStatus;

import java.util.concurrent.Callable;

import kotlin.Unit;

import app.widget.data.GarnoNixWidgetData;

public final class GarnoNixUpdateCallable implements Callable {
    public final GarnoNixWidgetDaoImpl owner;
    public final GarnoNixWidgetData entity;

    public GarnoNixUpdateCallable(GarnoNixWidgetDaoImpl garnoNixWidgetDaoImpl, GarnoNixWidgetData garnoNixWidgetData) {
        this.owner = garnoNixWidgetDaoImpl;
        this.entity = garnoNixWidgetData;
    }

    @Override
    public final Object call() {
        GarnoNixWidgetDaoImpl garnoNixWidgetDaoImpl = this.owner;
        RoomDatabase roomDatabase = garnoNixWidgetDaoImpl.db;
        ISpan span = Sentry.getSpan();
        ISpan startChild = span != null ? span.startChild("db.sql.room", "io.belvinor.android.box.db.dao.GarnoNixWidgetDao") : null;
        roomDatabase.beginTransaction();
        try {
            // Whatever handle returns is ignored; only an exception stops the commit.
            garnoNixWidgetDaoImpl.updateAdapter.handle(this.entity);
            roomDatabase.setTransactionSuccessful();
            if (startChild != null) {
                startChild.setStatus(SpanStatus.OK);
            }
            return Unit.INSTANCE;
        } finally {
            // Runs even on failure, so the transaction is always closed and is rolled back unless
            // it was marked successful.
            roomDatabase.endTransaction();
            if (startChild != null) {
                startChild.finish();
            }
        }
    }
}
