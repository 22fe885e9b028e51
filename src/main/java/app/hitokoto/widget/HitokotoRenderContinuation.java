/*
 * Saves the locals of a suspended onRender call on a hitokoto widget, and resumes that call once
 * its awaited result arrives by re-entering onRender on the owner widget with this object.
 */
package app.hitokoto.widget;

import android.widget.RemoteViews;

import io.belvinor.android.box.data.HitokotoData;
import io.belvinor.android.box.widget.hitokoto.BaseHitokotoWidget;

import app.widget.data.WidgetStyle;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

/** Suspend state of {@link BaseHitokotoWidget#onRender}. */
public final class HitokotoRenderContinuation extends ContinuationImpl {
    public int savedIndex;
    public HitokotoData data;
    public BaseHitokotoWidget hitokotoWidget;
    public WidgetStyle renderState;
    public RemoteViews remoteViews;
    public Object result;
    public int labelBits;
    public final BaseHitokotoWidget owner;

    public HitokotoRenderContinuation(BaseHitokotoWidget hitokotoWidget, Continuation continuation) {
        super(continuation);
        this.owner = hitokotoWidget;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.labelBits |= Integer.MIN_VALUE;
        // The other arguments go in as null, 0 and false; the stored result and the top bit just
        // set in labelBits are what this resumption adds.
        return this.owner.onRender(null, 0, null, null, false, this);
    }
}
