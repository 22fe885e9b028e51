/*
 * Inserts one SubsidyWidgetDbData through the DAO's insert adapter in a transaction and returns
 * the new row id, recording the work in a Sentry child span when one is active.
 */
package app.widget.dao;

import androidx.room.RoomDatabase;

import app.widget.data.SubsidyWidgetDbData;

import io.sentry.ISpan;
import io.sentry.Sentry;
import io.sentry.SpanStatus;

import java.util.concurrent.Callable;

public final class SubsidyWidgetInsertCallable implements Callable<Long> {

  public final SubsidyWidgetDaoImpl dao;

  public final SubsidyWidgetDbData widget;

  public SubsidyWidgetInsertCallable(SubsidyWidgetDaoImpl dao,
      SubsidyWidgetDbData widget) {
    this.dao = dao;
    this.widget = widget;
  }

  @Override
  public Long call() {
    final RoomDatabase database = dao.database;
    ISpan span = Sentry.getSpan();
    ISpan childSpan = null;
    if (span != null) {
      childSpan = span.startChild("db.sql.room", "io.belvinor.android.box.db.dao.SubsidyWidgetDao");
    }
    database.beginTransaction();
    try {
      // The id is captured before the commit is marked; the finally block then ends the
      // transaction and finishes the span before this value is actually returned.
      final long _result = dao.insertAdapter.insertAndReturnId(widget);
      // If the insert throws, this line is skipped and endTransaction rolls the insert back.
      database.setTransactionSuccessful();
      if (childSpan != null) {
        childSpan.setStatus(SpanStatus.OK);
      }
      return _result;
    } finally {
      database.endTransaction();
      if (childSpan != null) {
        childSpan.finish();
      }
    }
  }
}
