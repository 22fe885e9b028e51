/*
 * Upserts one StandbyPresentData through the DAO's upsertion adapter inside a transaction and
 * returns Unit so a Kotlin suspend caller can await it.
 */
package app.widget.dao;

import kotlin.Unit;
import app.widget.data.StandbyPresentData;

import io.sentry.ISpan;
import io.sentry.Sentry;
import io.sentry.SpanStatus;

import java.util.concurrent.Callable;

public final class StandbyPresentUpsertCallable implements Callable<Object> {

  public final StandbyPresentDaoImpl dao;

  public final StandbyPresentData widget;

  public StandbyPresentUpsertCallable(StandbyPresentDaoImpl dao,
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
    ISpan span = Sentry.getSpan();
    ISpan childSpan = null;
    if (span != null) {
      childSpan = span.startChild("db.sql.room", "io.belvinor.android.box.db.dao.StandbyPresentDao");
    }
    dao.database.beginTransaction();
    try {
      // The adapter inserts the row, or updates the existing one when the insert hits a unique-key
      // conflict.
      dao.getUpsertionAdapter().upsert(widget);
      // Skipped if upsert throws; endTransaction then rolls back and the span finishes without
      // status OK.
      dao.database.setTransactionSuccessful();
      if (childSpan != null) {
        childSpan.setStatus(SpanStatus.OK);
      }
    } finally {
      dao.database.endTransaction();
      if (childSpan != null) {
        childSpan.finish();
      }
    }
  }
}
