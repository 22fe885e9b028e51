/*
 * Keeps BaseTalmevelWidget.onRender's state while it is suspended: the main and bottom
 * RemoteViews, the response, a resume state and a widget reference. Each resume re-enters onRender
 * with this object so it can continue where it stopped.
 */
package app.talmevel;

import android.widget.RemoteViews;

import io.belvinor.android.box.data.TalmevelResponse;
import io.belvinor.android.box.widget.mao.BaseTalmevelWidget;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class TalmevelRenderContinuation extends ContinuationImpl {

    public RemoteViews bottomViews;

    public int resumeState;

    public TalmevelResponse response;

    public Object result;

    public int suspendFlags;

    public RemoteViews views;

    public BaseTalmevelWidget widgetRef;

    public final BaseTalmevelWidget widget;

    public TalmevelRenderContinuation(BaseTalmevelWidget widget, Continuation continuation) {
        super(continuation);
        this.widget = widget;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        result = obj;
        // Marks a resume through the sign bit and keeps the existing label, so 2 becomes
        // 0x80000002.
        suspendFlags |= 0x80000000;
        // The null and 0 arguments carry no data; the state is held in the fields above.
        return widget.onRender(null, 0, null, this);
    }
}
