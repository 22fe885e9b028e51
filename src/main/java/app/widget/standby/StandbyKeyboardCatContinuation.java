/*
 * Holds the suspended state of StandbyKeyboardCatWidget.render: two RemoteViews, the widget, a
 * Size and an Iterator. invokeSuspend continues the render by calling render on the same widget
 * with this continuation.
 */
package app.widget.standby;

import android.util.Size;
import android.widget.RemoteViews;

import io.belvinor.android.box.widget.standby.StandbyKeyboardCatWidget;

import java.util.Iterator;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class StandbyKeyboardCatContinuation extends ContinuationImpl {
    public RemoteViews L$0;
    public RemoteViews L$1;
    public StandbyKeyboardCatWidget L$2;
    public Size L$3;
    public Iterator L$4;
    public Object result;
    public int label;
    public final StandbyKeyboardCatWidget this$0;

    public StandbyKeyboardCatContinuation(StandbyKeyboardCatWidget this$0, Continuation continuation) {
        super(continuation);
        this.this$0 = this$0;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit marks this as a resumption, so render reuses the saved slots instead of
        // treating the call as a new start.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.render(null, null, this);
    }
}
