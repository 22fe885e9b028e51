/*
 * Keeps StandbyBearWidget.render resumable across suspensions. It saves two RemoteViews, the
 * widget, a Size and an Iterator, and invokeSuspend calls render again on the owning widget with
 * this continuation.
 */
package app.widget.standby;

import android.util.Size;
import android.widget.RemoteViews;

import io.belvinor.android.box.widget.standby.StandbyBearWidget;

import java.util.Iterator;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class StandbyBearContinuation extends ContinuationImpl {
    public RemoteViews L$0;
    public RemoteViews L$1;
    public StandbyBearWidget L$2;
    public Size L$3;
    /**
     * The saved Iterator keeps its position, so traversal resumes where it stopped.
     */
    public Iterator L$4;
    public Object result;
    public int label;
    public final StandbyBearWidget this$0;

    public StandbyBearContinuation(StandbyBearWidget this$0, Continuation continuation) {
        super(continuation);
        this.this$0 = this$0;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.this$0.render(null, null, this);
    }
}
