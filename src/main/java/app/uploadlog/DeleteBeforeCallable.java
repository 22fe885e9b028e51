/*
 * Deletes upload-log rows inside one Room transaction and times the work as a child of the current
 * Sentry span, if one is active. UploadLogDao_Impl.delete builds one instance per call and hands
 * it to CoroutinesRoom.execute. The DAO's shared delete statement and its database are borrowed
 * through the dao field.
 */
package app.uploadlog;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import io.sentry.ISpan;
import io.sentry.Sentry;
import io.sentry.SpanStatus;

import java.util.concurrent.Callable;

import kotlin.Unit;

public final class DeleteBeforeCallable implements Callable {
    public final UploadLogDao_Impl dao;
    public final long timestamp;

    public DeleteBeforeCallable(UploadLogDao_Impl uploadLogDao_Impl, long j) {
        dao = uploadLogDao_Impl;
        timestamp = j;
    }

    @Override
    public Unit call() throws Exception {
        ISpan span = Sentry.getSpan();
        ISpan sp;
        if (span != null) {
            sp = span.startChild("db.sql.room", "io.belvinor.android.log.upload.UploadLogDao");
        }
        else {
            sp = null;
        }
        final UploadLogDao_Impl uploadLogDao_Impl = dao;
        SharedSQLiteStatement acquire = uploadLogDao_Impl.deleteStatement;
        RoomDatabase roomDatabase = uploadLogDao_Impl.database;
        SupportSQLiteStatement acquire1 = acquire.acquire();
        // Binds the cutoff value to the statement's first placeholder before the transaction
        // begins.
        acquire1.bindLong(1, timestamp);
        roomDatabase.beginTransaction();
        try {
            acquire1.executeUpdateDelete();
            roomDatabase.setTransactionSuccessful();
            if (sp != null) {
                sp.setStatus(SpanStatus.OK);
            }
            return Unit.INSTANCE;
        } finally {

            // Runs on success or exception; if a throw skipped setTransactionSuccessful, Room
            // rolls the delete back and the span finishes without an OK status. The statement is
            // released only after the transaction has ended.
            roomDatabase.endTransaction();
            if (sp != null) {
                sp.finish();
            }
            acquire.release(acquire1);
        }
    }
}
