/*
 * Keeps StandbyJinWidget.render resumable. Two RemoteViews, the widget, a Size and an Iterator are
 * saved in L$0 to L$4, and invokeSuspend calls render again on the widget that owns this object.
 */
package app.widget.standby;

import android.util.Size;
import android.widget.RemoteViews;

import io.belvinor.android.box.widget.standby.StandbyJinWidget;

import java.util.Iterator;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class StandbyJinContinuation extends ContinuationImpl {
    public RemoteViews L$0;
    public RemoteViews L$1;
    public StandbyJinWidget L$2;
    public Size L$3;
    public Iterator L$4;
    public Object result;
    public int label;
    public final StandbyJinWidget this$0;

    public StandbyJinContinuation(StandbyJinWidget this$0, Continuation continuation) {
        super(continuation);
        this.this$0 = this$0;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // The result is stored before re-entry so that render finds the outcome of the awaited
        // step.
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.this$0.render(null, null, this);
    }
}
