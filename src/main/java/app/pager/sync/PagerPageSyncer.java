package app.pager.sync;

import androidx.compose.foundation.pager.PagerState;

import app.errors.OooO0O0_2;

import o0o00OO0.OooOOOo_2;

import o0o00OoO.OooO0o0_2;

import o0o00o00.OooO_2;

import o0o0O0O0.Oooo000_2;

/**
 * Coroutine body that copies the pager's current page into outerSyncer.selectedPage each time it
 * runs.
 */
public final class PagerPageSyncer extends OooO_2 implements o0o00oOO.OooO0o0_2 {
    public final SentenceSettingHandler outerSyncer;
    public final PagerState pagerState;

    public PagerPageSyncer(SentenceSettingHandler selectedPage, PagerState pagerState, OooO0o0_2 completion) {
        super(2, completion);
        this.outerSyncer = selectedPage;
        this.pagerState = pagerState;
    }

    @Override
    public final OooO0o0_2 create(Object value, OooO0o0_2 completion) {
        // A fresh instance per call, so no label or result is shared between runs.
        return new PagerPageSyncer(outerSyncer, pagerState, completion);
    }

    @Override
    public final Object invoke(Object value, Object completion) {
        PagerPageSyncer coroutine = (PagerPageSyncer) create((Oooo000_2) value, (OooO0o0_2) completion);
        OooOOOo_2 unit = OooOOOo_2.OooO00o;
        // invokeSuspend never suspends here, so its return value is dropped and invoke finishes
        // synchronously.
        coroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        OooO0O0_2.Oooo0oo(result);
        int currentPage = pagerState.getCurrentPage();
        outerSyncer.selectedPage.setIntValue(currentPage);
        return OooOOOo_2.OooO00o;
    }
}
