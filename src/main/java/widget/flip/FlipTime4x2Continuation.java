/*
 * Keeps the state of a suspended CommonFlipTime4x2Widget.onRender call: views, widget, a
 * WidgetFormState and an index are held across the suspension, and invokeSuspend stores the
 * resumed result and re-enters onRender with this continuation last.
 */
package widget.flip;

import android.widget.RemoteViews;

import io.belvinor.android.box.widget.time.CommonFlipTime4x2Widget;

import app.widget.data.WidgetFormState;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class FlipTime4x2Continuation extends ContinuationImpl {
    public Object result;
    public RemoteViews savedViews;
    public CommonFlipTime4x2Widget savedWidget;
    public WidgetFormState savedState;
    public int savedIndex;
    public int label;
    public final CommonFlipTime4x2Widget widget;

    public FlipTime4x2Continuation(CommonFlipTime4x2Widget view, Continuation continuation) {
        super(continuation);
        this.widget = view;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit set on label flags the call below as a resume of this same continuation.
        this.label |= Integer.MIN_VALUE;
        return this.widget.onRender(null, 0, null, false, this);
    }
}
