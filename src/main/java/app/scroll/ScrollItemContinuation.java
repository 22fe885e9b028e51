/*
 * Scroll block that moves a PagerState2's list by one item's extent: the item's size plus the
 * spacing in pixels. create stores the ScrollScope receiver in scope for each new instance, and
 * invokeSuspend reads it back. For that reason the block must be run through create or invoke.
 */
package app.scroll;

import androidx.compose.foundation.gestures.ScrollScope;
import androidx.compose.foundation.lazy.LazyListItemInfo;

import kotlin.coroutines.Continuation;
import kotlin.Unit;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import app.errors.AppUtils;
import kotlin.jvm.functions.Function2;

public final class ScrollItemContinuation extends SuspendLambda implements Function2<Object, Object, Object> {
    public Object scope;
    public final LazyListItemInfo info;
    public final PagerState2 owner;

    public ScrollItemContinuation(LazyListItemInfo info, PagerState2 owner, Continuation $completion) {
        super(2, $completion);
        this.info = info;
        this.owner = owner;
    }

    @Override
    public final Continuation create(Object value, Continuation $completion) {
        ScrollItemContinuation instance = new ScrollItemContinuation(info, owner, $completion);
        instance.scope = value;
        return instance;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        ScrollItemContinuation instance = (ScrollItemContinuation) this.create((ScrollScope) p1, (Continuation) p2);
        Unit unitValue = Unit.INSTANCE;
        instance.invokeSuspend(unitValue);
        return unitValue;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        AppUtils.throwOnFailure(result);
        ScrollScope scope = (ScrollScope) this.scope;
        // For an item of size 300 px with spacingPx at 16, this scrolls by 316 px. spacingPx is
        // read as a Number, so it must hold a numeric value.
        scope.scrollBy((float) (info.getSize() + ((Number) owner.spacingPx.getValue()).intValue()));
        return Unit.INSTANCE;
    }
}
