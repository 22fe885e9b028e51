/*
 * Implements UploadLogDao by wrapping each operation in a Callable and handing it to
 * CoroutinesRoom.execute with the in-transaction flag set. The callables reach back into this
 * object for the database, the insertion adapter and the shared delete statement. Those fields are
 * therefore created once here and shared by every call.
 */
package app.uploadlog;

import androidx.room.CoroutinesRoom;

import app.widget.dao.DeleteWidgetByIdStatement;
import app.widget.dao.MultiEntityInsertionAdapter;
import io.belvinor.android.log.upload.UploadLogDatabase_Impl;

import java.util.List;

public final class UploadLogDao_Impl implements UploadLogDao {
    public final UploadLogDatabase_Impl database;
    public final MultiEntityInsertionAdapter insertionAdapter;
    public final DeleteWidgetByIdStatement deleteStatement;

    public UploadLogDao_Impl(UploadLogDatabase_Impl uploadLogDatabase_Impl) {
        this.database = uploadLogDatabase_Impl;
        insertionAdapter = new MultiEntityInsertionAdapter(uploadLogDatabase_Impl, 19);
        deleteStatement = new DeleteWidgetByIdStatement(uploadLogDatabase_Impl, 12);
    }

    @Override
    public Object delete(long j, kotlin.coroutines.Continuation cont) {
        final DeleteBeforeCallable callable = new DeleteBeforeCallable(this, j);
        // Returns whatever CoroutinesRoom.execute yields: either the Unit result or the suspended
        // marker for the caller's coroutine.
        return CoroutinesRoom.execute(database, true, callable, cont);
    }

    @Override
    public Object insert(UploadLog log, kotlin.coroutines.Continuation cont) {
        final InsertEntryCallable callable = new InsertEntryCallable(this, log);
        return CoroutinesRoom.execute(database, true, callable, cont);
    }

    @Override
    public Object insert(List<UploadLog> logs, kotlin.coroutines.Continuation cont) {
        final InsertEntriesCallable callable = new InsertEntriesCallable(this, logs);
        return CoroutinesRoom.execute(database, true, callable, cont);
    }
}
