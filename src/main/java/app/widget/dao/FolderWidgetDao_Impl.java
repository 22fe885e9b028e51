/*
 * Room implementation of FolderWidgetDao for FolderWidgetData rows. Each suspending method wraps
 * its work in a task object and runs it through CoroutinesRoom. Insert and update run in a
 * transaction, and the id query gets a cancellation signal. The tasks reach the database and both
 * adapters through this object.
 */
package app.widget.dao;

import android.os.CancellationSignal;

import androidx.room.CoroutinesRoom;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;

import app.widget.data.FolderWidgetData;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

public final class FolderWidgetDao_Impl implements FolderWidgetDao {
    public final RoomDatabase database;
    public final WidgetEntityDeleteUpdateAdapter deleteOrUpdateAdapter;
    public final WidgetEntityInsertAdapter insertAdapter;

    public FolderWidgetDao_Impl(RoomDatabase roomDatabase) {
        this.database = roomDatabase;
        // Unlike the digital clock DAO, both adapters here also receive this DAO instance.
        this.insertAdapter = new WidgetEntityInsertAdapter(roomDatabase, this, 17);
        this.deleteOrUpdateAdapter = new WidgetEntityDeleteUpdateAdapter(roomDatabase, this, 28);
    }

    @Override
    public Object insert(FolderWidgetData folderWidgetData, Continuation continuation) {
        return CoroutinesRoom.Companion.execute(this.database, true, new FolderWidgetInsertTask(this, folderWidgetData), continuation);
    }

    @Override
    public Object query(int i, Continuation continuation) {
        // One bind slot, filled with the id; the callable receives the bound statement and runs
        // it.
        RoomSQLiteQuery statement = RoomSQLiteQuery.Companion.acquire("SELECT * FROM FolderWidgetData where id = ?", 1);
        statement.bindLong(1, (long) i);
        CancellationSignal createCancellationSignal = DBUtil.createCancellationSignal();
        return CoroutinesRoom.Companion.execute(this.database, false, createCancellationSignal, new FolderWidgetQueryCallable(this, statement), continuation);
    }

    @Override
    public Object update(FolderWidgetData folderWidgetData, Continuation continuation) {
        // true runs the update inside a transaction.
        Object execute = CoroutinesRoom.Companion.execute(this.database, true, new FolderWidgetUpdateTask(this, folderWidgetData), continuation);
        // The suspension marker is passed straight up; otherwise the result is replaced by Unit,
        // because the method resolves to Unit.
        if (execute == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return execute;
        }
        return Unit.INSTANCE;
    }
}
