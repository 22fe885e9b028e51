/*
 * Room implementation of DigitalClockWidgetDao. Each suspending method wraps its work in a task
 * object and passes it to CoroutinesRoom, which runs the task and resumes the continuation. Insert
 * and update run inside a transaction, and the query carries a cancellation signal. findById runs
 * the same lookup synchronously on the calling thread. The database and the two adapters are
 * created once and read by the tasks through this object.
 */
package app.widget.dao;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.room.CoroutinesRoom;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import app.widget.data.DigitalClockWidgetDbData;

import io.sentry.ISpan;
import io.sentry.Sentry;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

public final class DigitalClockWidgetDao_Impl implements DigitalClockWidgetDao {
    public final RoomDatabase database;
    public final WidgetEntityDeleteUpdateAdapter deleteOrUpdateAdapter;
    public final WidgetEntityInsertAdapter insertAdapter;

    public DigitalClockWidgetDao_Impl(RoomDatabase roomDatabase) {
        this.database = roomDatabase;
        // Both adapters are built once per DAO and reused by every insert and update task.
        this.insertAdapter = new WidgetEntityInsertAdapter(roomDatabase, 10);
        this.deleteOrUpdateAdapter = new WidgetEntityDeleteUpdateAdapter(roomDatabase, 17);
    }

    /** Loads the row with the given id on the calling thread, or null if there is none. */
    public final DigitalClockWidgetDbData findById(int i) {
        ISpan span = Sentry.getSpan();
        DigitalClockWidgetDbData digitalClockWidgetDbData = null;
        ISpan iSpan;
        if (span != null) {
            iSpan = span.startChild("db.sql.room", "io.belvinor.android.box.db.dao.DigitalClockWidgetDao");
        } else {
            iSpan = null;
        }
        // The statement comes from Room's pool with one bind slot and is given back in the finally
        // block.
        RoomSQLiteQuery statement = RoomSQLiteQuery.Companion.acquire("SELECT * FROM DigitalClockWidgetDbData where id = ?", 1);
        statement.bindLong(1, (long) i);
        RoomDatabase roomDatabase = this.database;
        // Room throws here when the caller is inside a suspending transaction, which keeps this
        // blocking read out of coroutine transactions.
        roomDatabase.assertNotSuspendingTransaction();
        Cursor query = DBUtil.query(roomDatabase, statement, false, null);
        try {
            int columnIndexOrThrow = CursorUtil.getColumnIndexOrThrow(query, "id");
            int columnIndexOrThrow2 = CursorUtil.getColumnIndexOrThrow(query, "theme");
            // Only the first row is mapped; with no match the method returns null.
            if (query.moveToFirst()) {
                int i2 = query.getInt(columnIndexOrThrow);
                int i3 = query.getInt(columnIndexOrThrow2);
                digitalClockWidgetDbData = new DigitalClockWidgetDbData(i2, i3);
            }
        } finally {
            query.close();
            if (iSpan != null) {
                iSpan.finish();
            }
            statement.release();
        }
        return digitalClockWidgetDbData;
    }

    @Override
    public Object query(int i, Continuation<? super DigitalClockWidgetDbData> continuation) {
        RoomSQLiteQuery statement = RoomSQLiteQuery.Companion.acquire("SELECT * FROM DigitalClockWidgetDbData where id = ?", 1);
        statement.bindLong(1, (long) i);
        // The signal lets CoroutinesRoom cancel the running query when the coroutine is cancelled.
        CancellationSignal createCancellationSignal = DBUtil.createCancellationSignal();
        // false marks this as a read outside a transaction; the query task closes the cursor and
        // releases the statement once it has run.
        return CoroutinesRoom.Companion.execute(this.database, false, createCancellationSignal, new DigitalClockWidgetQueryTask(this, statement), continuation);
    }

    @Override
    public Object insert(DigitalClockWidgetDbData digitalClockWidgetDbData, Continuation<? super Long> continuation) {
        // true runs the insert inside a transaction; the task resolves to the new row id as a
        // Long.
        return CoroutinesRoom.Companion.execute(this.database, true, new DigitalClockWidgetInsertTask(this, digitalClockWidgetDbData), continuation);
    }

    @Override
    public Object update(DigitalClockWidgetDbData digitalClockWidgetDbData, Continuation<? super Unit> continuation) {
        Object execute = CoroutinesRoom.Companion.execute(this.database, true, new DigitalClockWidgetUpdateTask(this, digitalClockWidgetDbData), continuation);
        // When the call suspends, the marker is passed up as is; otherwise the task's value is
        // replaced by Unit.
        if (execute == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return execute;
        }
        return Unit.INSTANCE;
    }
}
