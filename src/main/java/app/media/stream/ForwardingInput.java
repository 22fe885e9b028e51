/*
 * Lets one class with a long and an Object serve several roles, chosen by which method is called,
 * each of which needs `delegate` to be a matching type or the cast fails with ClassCastException.
 * As a forwarding input it passes byte reads straight to the delegate but reports positions and
 * lengths minus `offset`. As an index it reads the delegate's arrays, shifting time values by
 * `offset`. `accept` runs a Room delete bound to `offset` inside a transaction with an optional
 * Sentry span. `deferError` reuses both fields as a pending exception and a deadline.
 */
package app.media.stream;

import android.os.SystemClock;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import io.sentry.ISpan;
import io.sentry.Sentry;
import io.sentry.SpanStatus;

import java.util.List;

import o000000.OooO0o_2;
import o000000.OooOO0O_2;
import o000000.OooOO0o_2;
import o000000.OooOOoo_2;
import o000000.OooOo0O_2;

import o0000o0.OooO0oo_2;

import app.model.OooOO0_2;

import app.callback.OooO0oO_2;

import o000O.Oooo00O_2;
import o000O.Oooo0O0_2;
import o000O.Ooooo0o_2;

import o000O0O0.OooO00o_2;
import o000O0O0.OooOooo_2;

import o000OO0O.OooOoO0_2;
import o000OO0O.OooOoo0_2;
import o000OO0O.Oooo_2;
import o000OO0O.o000oOoO_2;

import app.http.storage.HttpCaptureDaoImpl;
import app.http.storage.HttpCaptureRecorder;

import app.tasks.DisposableConsumer;

import update.verify.DisposableHolder;

public final class ForwardingInput implements OooOO0O_2, OooOO0o_2, OooO0oo_2, OooO0oO_2, DisposableConsumer {
    public long offset;
    public Object delegate;

    public ForwardingInput(long j, Object obj) {
        this.offset = j;
        this.delegate = obj;
    }

    @Override
    public long OooO(long j, long j2) {
        // A fixed value equal to Long.MIN_VALUE + 1, whatever the arguments.
        return -9223372036854775807L;
    }

    @Override
    public long OooO0OO(long j) {
        // Shifts the stored entry back by `offset`, e.g. entry 5000 with offset 1000 gives 4000;
        // `j` is narrowed to int.
        return ((OooO0o_2) this.delegate).OooO0o0[(int) j] - this.offset;
    }

    @Override
    public int OooO0Oo(long j) {
        // With offset 1000, j = 999 gives 0 and j = 1000 gives -1.
        return this.offset > j ? 0 : -1;
    }

    @Override
    public long OooO0o(long j, long j2) {
        // `j2` is ignored; only the entry at index `j` matters.
        return ((OooO0o_2) this.delegate).OooO0Oo[(int) j];
    }

    @Override
    public boolean OooO0o0(byte[] bArr, int i, int i2, boolean z) {
        return ((OooOO0O_2) this.delegate).OooO0o0(bArr, i, i2, z);
    }

    @Override
    public long OooO0oO(long j, long j2) {
        return 0L;
    }

    @Override
    public List OooO0oo(long j) {
        // Inclusive bound: at j == offset the delegate list itself is returned, and before it a
        // shared fixed list.
        if (j >= this.offset) {
            return (Oooo0O0_2) this.delegate;
        }
        Oooo00O_2 emptyIterator = Oooo0O0_2.OooO0o;
        return Ooooo0o_2.OooO;
    }

    @Override
    public OooOO0_2 OooOO0(long j) {
        int i = (int) j;
        OooO0o_2 chunkIndex = (OooO0o_2) this.delegate;
        // Both values come from the same index in two parallel arrays of the delegate.
        return new OooOO0_2(null, chunkIndex.OooO0OO[i], chunkIndex.OooO0O0[i]);
    }

    /**
     * Wrapping makes every seek point the delegate receives carry positions shifted forward by
     * `offset`, matching the shifted positions this input reports.
     */
    @Override
    public void OooOO0o(OooOOoo_2 seekMap) {
        ((OooOO0o_2) this.delegate).OooOO0o(new OffsetSeekMap(this, seekMap));
    }

    @Override
    public boolean OooOOO(byte[] bArr, int i, int i2, boolean z) {
        return ((OooOO0O_2) this.delegate).OooOOO(bArr, i, i2, z);
    }

    @Override
    public void OooOOO0() {
        ((OooOO0O_2) this.delegate).OooOOO0();
    }

    @Override
    public long OooOOOO(int i) {
        OooO00o_2.OooO0oO(i == 0);
        return this.offset;
    }

    @Override
    public long OooOOOo(long j, long j2) {
        // The inverse of OooO0OO: `offset` is added before searching, so j = 4000 with offset 1000
        // looks up 5000.
        return OooOooo_2.OooO0o0(((OooO0o_2) this.delegate).OooO0o0, j + this.offset, true);
    }

    @Override
    public long OooOOoo() {
        // Relative to `offset`, like getLength and getPosition.
        return ((OooOO0O_2) this.delegate).OooOOoo() - this.offset;
    }

    @Override
    public void accept(DisposableHolder disposableHolder) {
        // Requires the delegate to be an HttpCaptureRecorder whose store is an HttpCaptureDaoImpl.
        HttpCaptureRecorder httpCaptureRecorder = (HttpCaptureRecorder) this.delegate;
        HttpCaptureDaoImpl httpCaptureDaoImpl = (HttpCaptureDaoImpl) httpCaptureRecorder.getStore();
        SharedSQLiteStatement sharedSQLiteStatement = httpCaptureDaoImpl.entityAdapter;
        RoomDatabase roomDatabase = httpCaptureDaoImpl.database;
        ISpan iSpanStartTransaction = Sentry.getSpan();
        ISpan iSpanStartChild = null;
        // Without an active span none is created, and the later status and finish calls are
        // skipped.
        if (iSpanStartTransaction != null) {
            iSpanStartChild = iSpanStartTransaction.startChild("db.sql.room", "io.belvinor.android.sdk.watcher.http.room.HttpDao");
        }
        roomDatabase.assertNotSuspendingTransaction();
        SupportSQLiteStatement supportSQLiteStatementAcquire = sharedSQLiteStatement.acquire();
        // Parameter 1 of the shared delete statement is the `offset` value.
        supportSQLiteStatementAcquire.bindLong(1, this.offset);
        roomDatabase.beginTransaction();
        try {
            supportSQLiteStatementAcquire.executeUpdateDelete();
            // Skipped if the update throws, so endTransaction then rolls back and the span keeps
            // no OK status.
            roomDatabase.setTransactionSuccessful();
            if (iSpanStartChild != null) {
                iSpanStartChild.setStatus(SpanStatus.OK);
            }
        } finally {
            // Runs on both paths: ends the transaction, closes the span and returns the statement
            // to its shared pool.
            roomDatabase.endTransaction();
            if (iSpanStartChild != null) {
                iSpanStartChild.finish();
            }
            sharedSQLiteStatement.release(supportSQLiteStatementAcquire);
        }
    }

    @Override
    public long OooOo0(long j) {
        return ((OooO0o_2) this.delegate).OooO00o;
    }

    @Override
    public void OooOo0O(int i) {
        ((OooOO0O_2) this.delegate).OooOo0O(i);
    }

    @Override
    public int OooOo0o() {
        return 1;
    }

    @Override
    public void OooOoO(int i) {
        ((OooOO0O_2) this.delegate).OooOoO(i);
    }

    @Override
    public int OooOoO0(byte[] bArr, int i, int i2) {
        return ((OooOO0O_2) this.delegate).OooOoO0(bArr, i, i2);
    }

    @Override
    public void OooOoOO(byte[] bArr, int i, int i2) {
        ((OooOO0O_2) this.delegate).OooOoOO(bArr, i, i2);
    }

    // Keeps the first exception and throws it once 100 ms have passed since it was first seen.
    public void deferError(Exception exc) {
        long jElapsedRealtime = SystemClock.elapsedRealtime();
        // Here `delegate` holds the pending exception and `offset` a deadline in elapsedRealtime
        // milliseconds. First error at t=5000 sets the deadline to 5100; a call at 5050 returns
        // quietly; a call at 5120 attaches its own exception as suppressed and throws the first.
        if (((Exception) this.delegate) == null) {
            this.delegate = exc;
            this.offset = jElapsedRealtime + 100;
        }
        if (jElapsedRealtime >= this.offset) {
            Exception exc2 = (Exception) this.delegate;
            // An exception cannot be added to itself with addSuppressed, hence the identity check.
            if (exc2 != exc) {
                exc2.addSuppressed(exc);
            }
            Exception exc3 = (Exception) this.delegate;
            // Cleared before throwing, so the next call starts a new 100 ms window.
            this.delegate = null;
            throw sneakyThrow(exc3);
        }
    }

    @Override
    public void Oooo000() {
        ((OooOO0o_2) this.delegate).Oooo000();
    }

    @Override
    public boolean Oooo0O0() {
        return true;
    }

    @Override
    public OooOo0O_2 Oooo0OO(int i, int i2) {
        return ((OooOO0o_2) this.delegate).Oooo0OO(i, i2);
    }

    @Override
    public long Oooo0o0() {
        return 0L;
    }

    @Override
    public long Oooo0oo(long j, long j2) {
        // Same as OooOo0: both arguments are ignored.
        return ((OooO0o_2) this.delegate).OooO00o;
    }

    @Override
    public long getLength() {
        // E.g. delegate length 9000 with offset 1000 reports 8000.
        return ((OooOO0O_2) this.delegate).getLength() - this.offset;
    }

    @Override
    public long getPosition() {
        return ((OooOO0O_2) this.delegate).getPosition() - this.offset;
    }

    @Override
    public int read(byte[] bArr, int i, int i2) throws o000OO0O.OooO0O0_2, o000OO0O.OooO0oo_2, OooOoO0_2, OooOoo0_2,
            Oooo_2, o000oOoO_2 {
        // Bytes pass through unchanged; only positions are shifted.
        return ((OooOO0O_2) this.delegate).read(bArr, i, i2);
    }

    @Override
    public void readFully(byte[] bArr, int i, int i2) {
        ((OooOO0O_2) this.delegate).readFully(bArr, i, i2);
    }

    @Override
    public int skip(int i) {
        return ((OooOO0O_2) this.delegate).skip(i);
    }

    /**
     * Same as the first constructor with the arguments in reverse order.
     */
    public ForwardingInput(Object obj, long j) {
        this.delegate = obj;
        this.offset = j;
    }

    public ForwardingInput(OooOO0O_2 input, long j) {
        this.delegate = input;
        // Compares the delegate's current position with the new offset, and the check result goes
        // to OooO00o_2.OooO0oO.
        boolean z = input.getPosition() >= j;
        this.offset = j;
        OooO00o_2.OooO0oO(z);
    }

    /**
     * Leaves `delegate` null and `offset` 0, the empty state deferError starts from.
     */
    public ForwardingInput() {}

    // Throws a checked exception without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // With erased generics the cast is unchecked, so any Throwable leaves without a throws
        // clause; the return type lets callers write `throw`.
        throw (T) thrown;
    }
}
