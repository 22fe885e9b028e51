/*
 * Inserts one GarnoNixWidgetData inside a database transaction and returns its new row id, using
 * the insert adapter held by the owning DAO. The DAO hands this callable to Room's coroutine
 * executor. A Sentry child span covers the work when a parent span exists.
 */
package app.widget.dao;

import androidx.room.RoomDatabase;

import io.sentry.ISpan;
import io.sentry.Sentry;
import io.sentry.SpanStatus;

import java.util.concurrent.Callable;

import app.widget.data.GarnoNixWidgetData;

public final class GarnoNixInsertCallable implements Callable {
    public final GarnoNixWidgetDaoImpl owner;
    public final GarnoNixWidgetData entity;

    public GarnoNixInsertCallable(GarnoNixWidgetDaoImpl garnoNixWidgetDaoImpl, GarnoNixWidgetData garnoNixWidgetData) {
        this.owner = garnoNixWidgetDaoImpl;
        this.entity = garnoNixWidgetData;
    }

    @Override
    public final Long call() {
        GarnoNixWidgetDaoImpl garnoNixWidgetDaoImpl = this.owner;
        RoomDatabase roomDatabase = garnoNixWidgetDaoImpl.db;
        ISpan span = Sentry.getSpan();
        ISpan startChild = span != null ? span.startChild("db.sql.room", "io.belvinor.android.box.db.dao.GarnoNixWidgetDao") : null;
        roomDatabase.beginTransaction();
        try {
            Long valueOf = Long.valueOf(garnoNixWidgetDaoImpl.insertAdapter.insertAndReturnId(this.entity));
            // The transaction is marked successful only after the insert returns; if the insert
            // throws, endTransaction below rolls it back and the span never gets an OK status.
            roomDatabase.setTransactionSuccessful();
            if (startChild != null) {
                startChild.setStatus(SpanStatus.OK);
            }
            return valueOf;
        } finally {
            roomDatabase.endTransaction();
            if (startChild != null) {
                startChild.finish();
            }
        }
    }
}
