/*
 * Implements the suspend-style DAO by wrapping each operation in a Callable and passing it, with
 * the caller's continuation, to Room's CoroutinesRoom executor. Writes request a transaction and
 * go through adapters built once in the constructor. The read binds its id into a pooled query and
 * can be cancelled.
 */
package app.widget.dao;

import androidx.room.CoroutinesRoom;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

import app.widget.data.GarnoNixWidgetData;

public final class GarnoNixWidgetDaoImpl implements GarnoNixWidgetDao {
    public final RoomDatabase db;
    /**
     * The insert and update callables read both adapters through their owner reference, so the
     * adapters must exist before any call is made.
     */
    public final WidgetEntityInsertAdapter insertAdapter;
    public final WidgetEntityDeleteUpdateAdapter updateAdapter;

    public GarnoNixWidgetDaoImpl(RoomDatabase database) {
        this.db = database;
        this.insertAdapter = new WidgetEntityInsertAdapter(database, this, 5);
        this.updateAdapter = new WidgetEntityDeleteUpdateAdapter(database, this, 9);
    }

    @Override // app.widget.dao.GarnoNixWidgetDao
    public final Object insert(GarnoNixWidgetData garnoNixWidgetData, Continuation continuation) {
        return CoroutinesRoom.Companion.execute(this.db, true, new GarnoNixInsertCallable(this, garnoNixWidgetData), continuation);
    }

    @Override // app.widget.dao.GarnoNixWidgetDao
    public final Object query(int i, Continuation continuation) {
        RoomSQLiteQuery acquire = RoomSQLiteQuery.Companion.acquire("SELECT * FROM GarnoNixWidgetData where id = ?", 1);
        acquire.bindLong(1, i);
        // The read runs outside a transaction, and the cancellation signal lets a cancelled
        // coroutine abort the query.
        return CoroutinesRoom.Companion.execute(this.db, false, DBUtil.createCancellationSignal(), new GarnoNixWidgetQuery(this, acquire), continuation);
    }

    @Override // app.widget.dao.GarnoNixWidgetDao
    public final Object update(GarnoNixWidgetData garnoNixWidgetData, Continuation continuation) {
        Object result = CoroutinesRoom.Companion.execute(this.db, true, new GarnoNixUpdateCallable(this, garnoNixWidgetData), continuation);
        // If the work suspends, the marker is passed up so the coroutine resumes later; otherwise
        // the finished update reports Unit.
        if (result == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return result;
        }
        return Unit.INSTANCE;
    }
}
