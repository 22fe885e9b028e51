/*
 * Implements WidgetAppearanceDao by building a Room statement or write task and passing it to
 * CoroutinesRoom.execute, which suspends the caller until the work is done. The insert runs as a
 * transactional write through the insert adapter held in a field. The query is non-transactional
 * and carries a cancellation signal so a cancelled coroutine can stop it.
 */
package app.widget.dao;

import androidx.room.CoroutinesRoom;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;

import app.widget.data.WidgetAppearance;

import kotlin.coroutines.Continuation;

public final class WidgetAppearanceDaoImpl implements WidgetAppearanceDao {
    public final RoomDatabase database;
    public final MultiEntityInsertionAdapter insertAdapter;

    public WidgetAppearanceDaoImpl(RoomDatabase roomDatabase) {
        this.database = roomDatabase;
        this.insertAdapter = new MultiEntityInsertionAdapter(roomDatabase, this, 14);
    }

    @Override
    public Object query(String str, int i, Continuation continuation) {
        RoomSQLiteQuery acquire = RoomSQLiteQuery.Companion.acquire("SELECT * FROM WidgetAppearance WHERE ? = widgetType AND ? = widgetDataId", 2);
        // Binding order follows the placeholders: the type string goes at 1 and the data id,
        // widened to long, at 2.
        acquire.bindString(1, str);
        acquire.bindLong(2, (long) i);
        return CoroutinesRoom.Companion.execute(this.database, false, DBUtil.createCancellationSignal(), new WidgetAppearanceQuery(this, acquire), continuation);
    }

    @Override
    public Object insert(WidgetAppearance widgetAppearance, Continuation continuation) {
        return CoroutinesRoom.Companion.execute(this.database, true, new WidgetAppearanceInsertTask(this, widgetAppearance), continuation);
    }
}
