/*
 * Captures every argument of a PagerPreviewKt.HorizontalPagerContent call so that invoke, given a
 * Composer and an Integer, can repeat it with the same modifier, padding, pager state, spacing,
 * page list and the content and indicator lambdas.
 */
package app.ui.components;

import androidx.compose.foundation.layout.PaddingValues;
import androidx.compose.foundation.pager.PagerState;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import java.util.List;

public final class PagerComposable implements kotlin.jvm.functions.Function2 {
    public final Modifier modifier;
    public final PaddingValues contentPadding;
    public final PagerState pagerState;
    public final float spacing;
    /**
     * Only the list reference is stored, so changes made to that list later are seen by the
     * replayed call.
     */
    public final List pages;
    public final kotlin.jvm.functions.Function3 pageContent;
    public final kotlin.jvm.functions.Function2 indicator;
    public final int changed;

    public PagerComposable(Modifier modifier, PaddingValues contentPadding, PagerState pagerState, float spacing, List pages, kotlin.jvm.functions.Function3 pageContent, kotlin.jvm.functions.Function2 indicator, int changed) {
        this.modifier = modifier;
        this.contentPadding = contentPadding;
        this.pagerState = pagerState;
        this.spacing = spacing;
        this.pages = pages;
        this.pageContent = pageContent;
        this.indicator = indicator;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object a, Object b) {
        Composer s = (Composer) a;
        ((Integer) b).getClass();
        // Sets bit 0 of the stored mask, so 8 becomes 9 before updateChangedFlags; the call then
        // takes a final 0 after this mask.
        int c = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
        PagerPreviewKt.HorizontalPagerContent(modifier, contentPadding, pagerState, spacing, pages, pageContent, indicator, s, c, 0);
        return kotlin.Unit.INSTANCE;
    }
}
