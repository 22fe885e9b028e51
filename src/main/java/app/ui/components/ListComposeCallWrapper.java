/*
 * Restarts one of three composables with captured arguments, as a Function2 of composer and an int
 * that it ignores. The six-argument constructor always sets caseIndex 2 and stores two Function0
 * callbacks. The seven-argument constructor stores a List and a content function under the
 * caller's caseIndex. items and itemContent are loosely typed and cast in invoke, so the stored
 * types must match the chosen case.
 */
package app.ui.components;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import java.util.List;

import app.health.compose.NucleicAcidComposables;
import kotlin.Function;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ListComposeCallWrapper implements Function2 {
    public final int caseIndex;
    public final Modifier modifier;
    public final int spanCount;
    public final int token1;
    // Holds the item list, or the first callback for the time setting case
    public final Object items;
    /**
     * This holds a Function2 for case 0, a Function1 for case 1 and a Function0 otherwise.
     */
    public final Function itemContent;
    public final int token2;

    public ListComposeCallWrapper(Modifier modifier, int spanCount, int token1, Function0 itemLabel, Function0 itemContent, int token2) {
        this.caseIndex = 2;
        this.modifier = modifier;
        this.spanCount = spanCount;
        this.token1 = token1;
        this.items = itemLabel;
        this.itemContent = itemContent;
        this.token2 = token2;
    }

    /**
     * invoke casts items to Function0 for any case other than 0 and 1, so this constructor pairs
     * with caseIndex 0 or 1.
     */
    public ListComposeCallWrapper(Modifier modifier, List list,  int spanCount, Function itemContent, int token1, int token2, int caseIndex) {
        this.caseIndex = caseIndex;
        this.modifier = modifier;
        this.items = list;
        this.spanCount = spanCount;
        this.itemContent = itemContent;
        this.token1 = token1;
        this.token2 = token2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.caseIndex) {
            case 0: {
                List list = (List) this.items;
                Function2 fun2 = (Function2)this.itemContent;
                Modifier modifier = this.modifier;
                int spanCount = this.spanCount;
                Composer composer = (Composer) obj;
                int i = ((Number) obj2).intValue();

                // token1 with its low bit set becomes the changed flags, and token2 goes through
                // unchanged as the last argument.
                SelectorsKt.FlowTextSelector(modifier, list, spanCount, fun2, composer, RecomposeScopeImplKt.updateChangedFlags(this.token1 | 1), this.token2);
                break;
            }

            case 1: {

                List list2 = (List) this.items;
                Function1 fun3 = (Function1)this.itemContent;
                Modifier modifier2 = this.modifier;
                int spanCount2 = this.spanCount;
                Composer composer = (Composer) obj;
                int i = ((Number) obj2).intValue();

                SelectorsKt.WidgetStyleSelector(modifier2, list2, spanCount2, fun3, composer, RecomposeScopeImplKt.updateChangedFlags(this.token1 | 1), this.token2);
                break;
            }

            default: {

                Function0 itemLabel = (Function0) this.items;
                Function0 fun4 = (Function0) this.itemContent;
                Modifier modifier3 = this.modifier;
                int spanCount3 = this.spanCount;
                Composer composer = (Composer) obj;
                int i = ((Number) obj2).intValue();

                // Here the roles swap: token1 is a plain argument to TimeSetting, and token2 with
                // its low bit set becomes the changed flags.
                NucleicAcidComposables.TimeSetting(modifier3, spanCount3, this.token1, itemLabel, fun4, composer, RecomposeScopeImplKt.updateChangedFlags(this.token2 | 1));
            }

        }
        return Unit.INSTANCE;

    }
}
