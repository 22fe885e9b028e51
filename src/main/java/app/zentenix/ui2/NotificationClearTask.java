/*
 * Behaves in one of two ways depending on kind. Kind 0 builds a label of the form "list N" from
 * the size of the snapshot list. Any other kind deletes every row through the notification DAO's
 * prepared delete-all statement inside a Room transaction. When a parent Sentry span exists, the
 * delete is traced by a child span. After the delete succeeds, the in-memory list is cleared so it
 * matches the emptied table.
 */
package app.zentenix.ui2;

import androidx.compose.runtime.snapshots.SnapshotStateList;
import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import io.sentry.ISpan;
import io.sentry.Sentry;
import io.sentry.SpanStatus;

import app.data.repository.WidgetRepository;
import app.data.store.PermissionDialogHelper;
import app.widget.dao.NotificationDaoImpl;

public final class NotificationClearTask implements kotlin.jvm.functions.Function0 {
    public final int kind;
    public final SnapshotStateList list;

    public NotificationClearTask(final SnapshotStateList list, final int i) {
        this.kind = i;
        this.list = list;
    }

    @Override
    public Object invoke() {
        ISpan span = null;


        switch (this.kind) {
            case 0:
                final SnapshotStateList list = this.list;
                Integer value;
                StringBuilder append;

                // With 3 items the result is "list 3". With a null list, value stays null and
                // StringBuilder appends the text "null", giving "list null".
                if (list != null) {
                    value = list.size();
                } else {
                    final Object o = null;
                    value = (Integer) o;
                }


                append = new StringBuilder().append("list ");


                return append.append(value).toString();

            default:

                final kotlin.Lazy lazyHolder = WidgetRepository.lazyInstance;

                // The DAO is cast to the implementation class so its prepared delete statement and
                // database handle can be reached directly.
                final NotificationDaoImpl $this$withTransaction$iv = (NotificationDaoImpl) WidgetRepository.getInstance().getDb().notificationDao();

                final SharedSQLiteStatement $this$acquire$iv = $this$withTransaction$iv.get__preparedStmtOfDeleteAll();
                final RoomDatabase $this$withTransaction$iv2 = $this$withTransaction$iv.get__db();

                final ISpan parentSpan = Sentry.getSpan();

                // No span is created when nothing is being traced, so every later span call checks
                // for null first.
                if (parentSpan != null) {

                    span = parentSpan.startChild("db.sql.room", "io.belvinor.android.box.db.dao.NotificationDao");
                }

                // This blocking path must not run inside a suspending transaction. The assertion
                // throws before the statement is acquired.
                $this$withTransaction$iv2.assertNotSuspendingTransaction();

                // The statement is acquired outside the transaction and released in the outer
                // finally, so it is returned even if beginTransaction or the delete throws.
                final SupportSQLiteStatement stmt = $this$acquire$iv.acquire();

                try {
                    $this$withTransaction$iv2.beginTransaction();
                    try {
                        stmt.executeUpdateDelete();

                        // Marking success before endTransaction commits the delete. If
                        // executeUpdateDelete throws, this step is skipped, endTransaction rolls
                        // back, and the span status stays unset.
                        $this$withTransaction$iv2.setTransactionSuccessful();
                        if (span != null) {
                            span.setStatus(SpanStatus.OK);
                        }
                    } finally {
                        $this$withTransaction$iv2.endTransaction();

                        if (span != null) {
                            // Because this runs in finally, the span is closed on both success and
                            // failure.
                            span.finish();
                        }
                    }
                } finally {
                    $this$acquire$iv.release(stmt);
                }


                // The list is cleared only after the transaction returns normally. An exception
                // above leaves the list untouched.
                if (this.list != null) {
                    this.list.clear();
                }

                return kotlin.Unit.INSTANCE;
        }

    }
}
