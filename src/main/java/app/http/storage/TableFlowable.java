package app.http.storage;

import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import io.reactivex.schedulers.Schedulers;

import java.util.Set;
import java.util.concurrent.Callable;

/**
 * A query as a stream, the way Room's RxRoom.createFlowable builds it: the query runs once on
 * subscription and again each time one of the tables changes, on the database's query executor.
 * Cancelling the stream removes the table observer.
 */
public final class TableFlowable {
    private static final Object CHANGED = new Object();

    private TableFlowable() {
    }

    public static <T> Flowable<T> create(final RoomDatabase database, final String[] tables, final Callable<T> query) {
        Flowable<Object> changes = Flowable.create(emitter -> {
            final InvalidationTracker.Observer observer = new InvalidationTracker.Observer(tables) {
                @Override
                public void onInvalidated(Set<String> changedTables) {
                    if (!emitter.isCancelled()) {
                        emitter.onNext(CHANGED);
                    }
                }
            };
            if (!emitter.isCancelled()) {
                database.getInvalidationTracker().addObserver(observer);
                emitter.setCancellable(() -> database.getInvalidationTracker().removeObserver(observer));
            }
            // The first emission runs the query once before any table has changed.
            if (!emitter.isCancelled()) {
                emitter.onNext(CHANGED);
            }
        }, BackpressureStrategy.LATEST);
        return changes.observeOn(Schedulers.from(database.getQueryExecutor())).map(changed -> query.call());
    }
}
