/*
 * Copies the pager's current page into the selectedPage value of an outer handler, as a one-shot
 * coroutine body. invoke builds a fresh instance through create and runs invokeSuspend at once.
 * invokeSuspend has no suspension point, so each call finishes in one step and returns Unit.
 */
package app.pager.sync;

import androidx.compose.foundation.pager.PagerState;

import kotlin.ResultKt;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlinx.coroutines.CoroutineScope;

public final class PagerPageSyncer extends SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    /**
     * Owner of the selectedPage value this coroutine writes the page index into.
     */
    public final SentenceSettingHandler outerSyncer;
    public final PagerState pagerState;

    public PagerPageSyncer(SentenceSettingHandler selectedPage, PagerState pagerState, Continuation completion) {
        super(2, completion);
        this.outerSyncer = selectedPage;
        this.pagerState = pagerState;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        // The first argument is not kept; each new instance carries only the same handler and
        // pager state.
        return new PagerPageSyncer(outerSyncer, pagerState, completion);
    }

    @Override
    public final Object invoke(Object value, Object completion) {
        PagerPageSyncer coroutine = (PagerPageSyncer) create((CoroutineScope) value, (Continuation) completion);
        Unit unit = Unit.INSTANCE;
        coroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // Rethrows if the result passed in is a failure, before any page is read.
        ResultKt.throwOnFailure(result);
        int currentPage = pagerState.getCurrentPage();
        outerSyncer.selectedPage.setIntValue(currentPage);
        return Unit.INSTANCE;
    }
}
