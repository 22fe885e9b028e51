/*
 * Passes one StandbyPresentData to the DAO's deletion adapter inside a transaction, with an
 * optional Sentry child span, and returns Unit for Kotlin callers.
 */
package app.widget.dao;

import androidx.room.RoomDatabase;

import kotlin.Unit;
import app.widget.data.StandbyPresentData;

import io.sentry.ISpan;
import io.sentry.Sentry;
import io.sentry.SpanStatus;

import java.util.concurrent.Callable;

public final class StandbyPresentSaveCallable implements Callable<Object> {

  public final StandbyPresentDaoImpl dao;

  public final StandbyPresentData widget;

  public StandbyPresentSaveCallable(StandbyPresentDaoImpl dao,
      StandbyPresentData widget) {
    this.dao = dao;
    this.widget = widget;
  }

  @Override
  public Object call() {
    this.execute();
    return Unit.INSTANCE;
  }

  public void execute() {
    final RoomDatabase database = dao.database;
    ISpan span = Sentry.getSpan();
    ISpan childSpan = null;
    if (span != null) {
      childSpan = span.startChild("db.sql.room", "io.belvinor.android.box.db.dao.StandbyPresentDao");
    }
    database.beginTransaction();
    try {
      // The deletion adapter's handle removes the row matching the entity's primary key.
      dao.getDeletionAdapter().handle(widget);
      // Marking success before endTransaction is what commits; an exception skips it and the work
      // is rolled back.
      database.setTransactionSuccessful();
      if (childSpan != null) {
        childSpan.setStatus(SpanStatus.OK);
      }
    } finally {
      // The span gets status OK only on success, but it is finished on every path.
      database.endTransaction();
      if (childSpan != null) {
        childSpan.finish();
      }
    }
  }
}
