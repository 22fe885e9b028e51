/*
 * Inserts one upload-log entry through the DAO's insertion adapter inside a Room transaction, and
 * reports the work as a child of the current Sentry span if there is one.
 * UploadLogDao_Impl.insert(UploadLog) creates it per call and runs it with CoroutinesRoom.execute.
 */
package app.uploadlog;

import androidx.room.RoomDatabase;

import io.sentry.ISpan;
import io.sentry.Sentry;
import io.sentry.SpanStatus;

import java.util.concurrent.Callable;

import kotlin.Unit;

public final class InsertEntryCallable implements Callable {
    public final UploadLogDao_Impl dao;
    public final UploadLog entry;

    public InsertEntryCallable(UploadLogDao_Impl uploadLogDao_Impl, UploadLog log) {
        dao = uploadLogDao_Impl;
        entry = log;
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
            uploadLogDao_Impl.insertionAdapter.insert(entry);
            roomDatabase.setTransactionSuccessful();

            if (sp != null) {
                sp.setStatus(SpanStatus.OK);
            }
            return Unit.INSTANCE;
        } finally {

            // Always runs; if setTransactionSuccessful was not reached, the insert is rolled back
            // and the span is finished with no status set.
            roomDatabase.endTransaction();
            if (sp != null) {
                sp.finish();
            }
        }
    }
}
