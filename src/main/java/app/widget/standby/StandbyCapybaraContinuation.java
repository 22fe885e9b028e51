/*
 * Carries StandbyCapybaraWidget.render through suspensions. Its slots hold two RemoteViews, the
 * widget, a Size and an Iterator, and invokeSuspend resumes by calling render again with this
 * object.
 */
package app.widget.standby;

import android.util.Size;
import android.widget.RemoteViews;

import io.belvinor.android.box.widget.standby.StandbyCapybaraWidget;

import java.util.Iterator;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class StandbyCapybaraContinuation extends ContinuationImpl {
    public RemoteViews L$0;
    public RemoteViews L$1;
    public StandbyCapybaraWidget L$2;
    public Size L$3;
    public Iterator L$4;
    public Object result;
    public int label;
    public final StandbyCapybaraWidget this$0;

    public StandbyCapybaraContinuation(StandbyCapybaraWidget this$0, Continuation continuation) {
        super(continuation);
        this.this$0 = this$0;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Setting label's sign bit lets render recognise a resumption of its own call rather than
        // a new continuation.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.render(null, null, this);
    }
}
