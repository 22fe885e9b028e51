/*
 * Resumption record for PagerState2.animateScrollTo. It stores the resumed result, sets the
 * label's sign bit, and calls animateScrollTo again with zero arguments and itself.
 */
package app.scroll;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ScrollAnimationContinuation extends ContinuationImpl {
    public Object result;
    public PagerState2 scroller;
    public int label;
    public final PagerState2 owner;

    public ScrollAnimationContinuation(PagerState2 owner, ContinuationImpl continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return owner.animateScrollTo(0, 0.0f, this);
    }
}
