/*
 * Keeps the state of GenshinWidget.render while it is suspended: a page index and the RemoteViews
 * under construction. Each resume passes the result back into render together with this object.
 */
package app.allaria;

import android.widget.RemoteViews;

import io.belvinor.android.box.widget.genshin.GenshinWidget;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class RenderContinuation extends ContinuationImpl {

    public int pageIndex;

    public Object result;

    public int suspendFlags;

    public RemoteViews views;

    public final GenshinWidget widget;

    public RenderContinuation(GenshinWidget widget, Continuation continuation) {
        super(continuation);
        this.widget = widget;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        result = obj;
        // Sets the sign bit that marks a resume and leaves the existing label bits unchanged.
        suspendFlags |= 0x80000000;
        // The null, 0 and false arguments carry no data; the state comes from this object.
        return widget.render(null, null, 0, null, false, this);
    }
}
