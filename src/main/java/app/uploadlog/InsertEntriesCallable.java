/*
 * Inserts a whole list of upload-log entries in a single Room transaction, traced as a child
 * Sentry span when one is active. UploadLogDao_Impl.insert(List) builds it per call and runs it
 * through CoroutinesRoom.execute, and it reuses the DAO's database and insertion adapter.
 */
package app.uploadlog;

import androidx.room.RoomDatabase;

import io.sentry.ISpan;
import io.sentry.Sentry;
import io.sentry.SpanStatus;

import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;

public final class InsertEntriesCallable implements Callable {
    public final UploadLogDao_Impl dao;
    public final List entries;

    public InsertEntriesCallable(UploadLogDao_Impl uploadLogDao_Impl, List list) {
        dao = uploadLogDao_Impl;
        entries = list;
    }

    @Override
    public Unit call() throws Exception {
        ISpan span = Sentry.getSpan();
        ISpan sp;
        if (span != null) {
            sp = span.startChild("db.sql.room", "io.belvinor.android.log.upload.UploadLogDao");
        } else {
            sp = null;
        }
        final UploadLogDao_Impl uploadLogDao_Impl = dao;
        RoomDatabase roomDatabase = uploadLogDao_Impl.database;
        roomDatabase.beginTransaction();
        try {
            // Every entry shares one transaction, so a failure on any element rolls back every row
            // of this batch.
            uploadLogDao_Impl.insertionAdapter.insert(entries);
            roomDatabase.setTransactionSuccessful();

            if (sp != null) {
                sp.setStatus(SpanStatus.OK);
            }
            return Unit.INSTANCE;
        } finally {

            roomDatabase.endTransaction();
            if (sp != null) {
                sp.finish();
            }
        }
    }

}
