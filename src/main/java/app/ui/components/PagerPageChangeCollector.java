/*
 * Acts as a coroutine body that checks a pager once and reports its current page through
 * onPageChange if it no longer equals initialPage. create copies the captured pager, page and
 * callback into a fresh instance bound to the given continuation. invoke builds that instance and
 * runs its body at once. The body has no suspension points, so invoke returns Unit directly.
 */
package app.ui.components;

import androidx.compose.foundation.pager.PagerState;

import app.errors.AppUtils;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class PagerPageChangeCollector extends SuspendLambda implements Function2<Object, Object, Object> {
    public final PagerState pagerState;
    public final int initialPage;
    public final Function1<Integer, Unit> onPageChange;

    public PagerPageChangeCollector(PagerState pagerState, int initialPage, Function1<? super Integer, Unit> function1, Continuation continuation) {
        super(2, continuation);
        this.pagerState = pagerState;
        this.initialPage = initialPage;
        this.onPageChange = (Function1) function1;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        return (Continuation) new PagerPageChangeCollector(this.pagerState, this.initialPage, this.onPageChange, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object continuation) {
        // The first argument is not carried into the new instance; only the continuation is.
        PagerPageChangeCollector collector = (PagerPageChangeCollector) (Continuation) create(obj, (Continuation<?>) continuation);
        collector.invokeSuspend(Unit.INSTANCE);
        return Unit.INSTANCE;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        AppUtils.throwOnFailure(result);
        PagerState pagerState = this.pagerState;

        // Report the settled page only when it differs from the one the caller started with
        if (pagerState.getCurrentPage() != this.initialPage) {
            // The page is read again here, so the reported value is the page at the time of this
            // call.
            this.onPageChange.invoke(Integer.valueOf(pagerState.getCurrentPage()));
        }

        return Unit.INSTANCE;
    }
}
