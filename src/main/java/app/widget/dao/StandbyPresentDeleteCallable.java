/*
 * Deletes the row whose id is rowId through the DAO's shared delete statement, inside a
 * transaction, and returns Unit so Kotlin code can await it. The statement is acquired and bound
 * before the transaction begins. It is handed back to the DAO in the outermost finally, after the
 * transaction has ended.
 */
package app.widget.dao;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import kotlin.Unit;

import io.sentry.ISpan;
import io.sentry.Sentry;
import io.sentry.SpanStatus;

import java.util.concurrent.Callable;

public final class StandbyPresentDeleteCallable implements Callable<Object> {

  public final StandbyPresentDaoImpl dao;

  /**
   * Bound as a long to the statement's only parameter.
   */
  public final int rowId;

  public StandbyPresentDeleteCallable(StandbyPresentDaoImpl dao, int rowId) {
    this.dao = dao;
    this.rowId = rowId;
  }

  @Override
  public Object call() {
    this.execute();
    return Unit.INSTANCE;
  }

  public void execute() {
    final SharedSQLiteStatement _stmt = dao.getDeleteByIdStatement();
    final RoomDatabase database = dao.database;
    ISpan span = Sentry.getSpan();
    ISpan childSpan = null;
    if (span != null) {
      childSpan = span.startChild("db.sql.room", "io.belvinor.android.box.db.dao.StandbyPresentDao");
    }
    final SupportSQLiteStatement stmt = _stmt.acquire();
    int _argIndex = 1;
    // SQLite parameter positions start at 1, so this fills the first ?.
    stmt.bindLong(_argIndex, rowId);
    try {
      database.beginTransaction();
      try {
        // The affected-row count is discarded, so an id with no matching row completes silently.
        stmt.executeUpdateDelete();
        // Reached only if the delete did not throw; without this call endTransaction rolls the
        // delete back.
        database.setTransactionSuccessful();
        if (childSpan != null) {
          childSpan.setStatus(SpanStatus.OK);
        }
      } finally {
        database.endTransaction();
        if (childSpan != null) {
          childSpan.finish();
        }
      }
    } finally {
      // Hands the compiled statement back so later acquire calls can reuse it; this runs even if
      // the transaction code threw.
      _stmt.release(stmt);
    }
  }
}
