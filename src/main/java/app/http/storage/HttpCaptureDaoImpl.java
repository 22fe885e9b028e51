/*
 * Writes HttpCapture rows to FloatHttpDatabase_Impl through an insertion adapter, inside one
 * transaction. The write is wrapped in a Sentry child span whenever a span is active on the
 * current scope.
 */
package app.http.storage;

import app.widget.dao.DeleteWidgetByIdStatement;
import app.widget.dao.MultiEntityInsertionAdapter;

import io.belvinor.android.sdk.watcher.http.domain.HttpCapture;
import io.belvinor.android.sdk.watcher.http.room.FloatHttpDatabase_Impl;
import io.sentry.ISpan;
import io.sentry.Sentry;
import io.sentry.SpanStatus;

public final class HttpCaptureDaoImpl implements HttpCaptureDao {
    public final FloatHttpDatabase_Impl database;
    public final MultiEntityInsertionAdapter insertionAdapter;
    public final DeleteWidgetByIdStatement entityAdapter;

    public HttpCaptureDaoImpl(FloatHttpDatabase_Impl floatHttpDatabase_Impl) {
        this.database = floatHttpDatabase_Impl;
        // The constructor builds both adapters against the same database instance, so their
        // statements run on its connection.
        this.insertionAdapter = new MultiEntityInsertionAdapter(floatHttpDatabase_Impl, 18);
        this.entityAdapter = new DeleteWidgetByIdStatement(floatHttpDatabase_Impl, 11);
    }

    @Override // app.http.storage.HttpCaptureDao
    public void insert(HttpCapture... httpCaptureArr) {
        ISpan span = Sentry.getSpan();
        ISpan childSpan = span != null ? span.startChild("db.sql.room", "io.belvinor.android.sdk.watcher.http.room.HttpDao") : null;
        // This check runs before the transaction opens. The transaction makes a multi-row insert
        // all-or-nothing.
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        try {
            this.insertionAdapter.insert(httpCaptureArr);
            // The transaction is marked successful only if insert returned without throwing.
            this.database.setTransactionSuccessful();
            if (childSpan != null) {
                childSpan.setStatus(SpanStatus.OK);
            }
        } finally {
            // endTransaction commits only if the transaction was marked successful, and otherwise
            // rolls back. A failed insert leaves the span status unset, but the span is still
            // finished.
            this.database.endTransaction();
            if (childSpan != null) {
                childSpan.finish();
            }
        }
    }
}
