/*
 * Implements SubsidyWidgetDao over one RoomDatabase by wrapping each operation in a Callable and
 * handing it to CoroutinesRoom.execute, which suspends the caller's coroutine until the Callable
 * finishes. The write paths pass true so Room treats them as transactional; the read passes false
 * plus a cancellation signal so cancelling the coroutine can abort the running SQLite query.
 */
package app.widget.dao;

import androidx.room.CoroutinesRoom;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;

import app.widget.data.SubsidyWidgetDbData;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

public final class SubsidyWidgetDaoImpl implements SubsidyWidgetDao {
    public final RoomDatabase database;
    public final MultiEntityInsertionAdapter insertAdapter;
    public final WidgetEntityUpdateAdapter updateAdapter;

    public SubsidyWidgetDaoImpl(RoomDatabase database) {
        this.database = database;
        this.insertAdapter = new MultiEntityInsertionAdapter(database, 6);
        this.updateAdapter = new WidgetEntityUpdateAdapter(database, 6);
    }

    @Override
    public Object insert(SubsidyWidgetDbData subsidyWidgetDbData, Continuation continuation) {
        return CoroutinesRoom.Companion.execute(this.database, true, new SubsidyWidgetInsertCallable(this, subsidyWidgetDbData), continuation);
    }

    @Override
    public Object query(int i, Continuation continuation) {
        // The one placeholder sits at position 1 because SQLite numbers bindings from 1; the int
        // id is widened since bindLong is how integers are bound.
        RoomSQLiteQuery acquire = RoomSQLiteQuery.Companion.acquire("SELECT * FROM subsidywidgetdbdata where id = ?", 1);
        acquire.bindLong(1, (long) i);
        return CoroutinesRoom.Companion.execute(this.database, false, DBUtil.createCancellationSignal(), new SubsidyWidgetQueryCallable(this, acquire), continuation);
    }

    @Override
    public Object update(SubsidyWidgetDbData subsidyWidgetDbData, Continuation continuation) {
        Object execute = CoroutinesRoom.Companion.execute(this.database, true, new SubsidyWidgetUpdateTask(this, subsidyWidgetDbData), continuation);
        // While the call is suspended, the COROUTINE_SUSPENDED marker must be passed back
        // unchanged so the coroutine can resume later; once the work completes, the result is
        // replaced with Unit.
        return execute == CoroutineSingletons.COROUTINE_SUSPENDED ? execute : Unit.INSTANCE;
    }
}
