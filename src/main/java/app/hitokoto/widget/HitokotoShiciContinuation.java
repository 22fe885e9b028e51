/*
 * Suspend state for onRequestShici: it keeps the pending result and a widget reference, and
 * resumes the call by re-entering onRequestShici on the owner with itself.
 */
package app.hitokoto.widget;

import io.belvinor.android.box.widget.hitokoto.BaseHitokotoWidget;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

/** Suspend state of {@link BaseHitokotoWidget#onRequestShici}. */
public final class HitokotoShiciContinuation extends ContinuationImpl {
    public Object result;
    public BaseHitokotoWidget hitokotoWidget;
    public int labelBits;
    public final BaseHitokotoWidget owner;

    public HitokotoShiciContinuation(BaseHitokotoWidget hitokotoWidget, Continuation continuation) {
        super(continuation);
        this.owner = hitokotoWidget;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Marks the resumption by setting the top bit of labelBits after result has been stored
        // and before re-entering.
        this.labelBits |= Integer.MIN_VALUE;
        return this.owner.onRequestShici(this);
    }
}
