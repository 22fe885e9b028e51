/*
 * Supplies the pager's current page index as a boxed Integer, for callers that need a Function0 to
 * read it on demand. Every kind, 0 through 8 and the default, runs the same getCurrentPage call,
 * so the kind does not change the result. The page is read on each invoke, not captured at
 * construction.
 */
package app.drink;

import androidx.compose.foundation.pager.PagerState;

public final class CurrentPageProvider implements kotlin.jvm.functions.Function0 {
    public final int kind;
    public final PagerState pagerState;

    /**
     * As in the other classes in this package, the kind is the last constructor argument.
     */
    public CurrentPageProvider(PagerState pagerState, int i) {
        this.kind = i;
        this.pagerState = pagerState;
    }

    @Override
    public final Object invoke() {
        // Because the page is read at call time, two calls on the same instance can return
        // different indices if the pager has moved between them.
        switch (this.kind) {
            case 0:
                return Integer.valueOf(this.pagerState.getCurrentPage());
            case 1:
                return Integer.valueOf(this.pagerState.getCurrentPage());
            case 2:
                return Integer.valueOf(this.pagerState.getCurrentPage());
            case 3:
                return Integer.valueOf(this.pagerState.getCurrentPage());
            case 4:
                return Integer.valueOf(this.pagerState.getCurrentPage());
            case 5:
                return Integer.valueOf(this.pagerState.getCurrentPage());
            case 6:
                return Integer.valueOf(this.pagerState.getCurrentPage());
            case 7:
                return Integer.valueOf(this.pagerState.getCurrentPage());
            case 8:
                return Integer.valueOf(this.pagerState.getCurrentPage());
            default:
                return Integer.valueOf(this.pagerState.getCurrentPage());
        }
    }
}
