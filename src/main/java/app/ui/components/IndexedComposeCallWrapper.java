/*
 * Restarts backgroundSelectorItem with a captured modifier, index, count and flag, as a Function2
 * of composer and an int that it ignores. The value kept in token, the constructor's dimenRes, is
 * not used as a resource. It becomes the change flags, with its low bit set, through
 * updateChangedFlags.
 */
package app.ui.components;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class IndexedComposeCallWrapper implements Function2 {
    public final Modifier modifier;
    public final int spanIndex;
    public final int totalSpanCount;
    public final boolean enabled;
    public final int token;

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Modifier modifier = this.modifier;
        int index = this.spanIndex;
        int totalCount = this.totalSpanCount;
        // The enabled field carries the constructor's isLargeSpan value and is passed as the
        // fourth argument.
        boolean isLargeSpan = this.enabled;
        int dimenRes = this.token;

        Composer composer = (Composer) obj;
        int i = ((Number) obj2).intValue();

        SelectorsKt.backgroundSelectorItem(modifier, index, totalCount, isLargeSpan, composer, RecomposeScopeImplKt.updateChangedFlags(dimenRes | 1));
        return Unit.INSTANCE;
    }

    public IndexedComposeCallWrapper(Modifier modifier, int index, int totalCount, boolean isLargeSpan, int dimenRes) {
        this.modifier = modifier;
        this.spanIndex = index;
        this.totalSpanCount = totalCount;
        this.enabled = isLargeSpan;
        this.token = dimenRes;
    }
}
