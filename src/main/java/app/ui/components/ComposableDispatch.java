/*
 * One Function2 that replays either of two composable calls, chosen by which constructor built it.
 * Mode 0 keeps a Function2 content block in extra and calls LanviNoCache.SectionWithContent, while
 * mode 1 keeps a String there and calls PurchaseVipUi.iconWithDescription. Both branches pass the
 * same modifier and code, a recomputed changed mask and the raw flags.
 */
package app.ui.components;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import app.ui.vip.PurchaseVipUi;

public final class ComposableDispatch implements kotlin.jvm.functions.Function2 {
    public final int mode;
    public final int code;
    /**
     * Holds a Function2 when mode is 0 and a String when mode is 1; invoke casts by mode, which is
     * final, so the cast matches the constructor that was used.
     */
    public final Object extra;
    public final Modifier modifier;
    public final int changed;
    public final int flags;

    public ComposableDispatch(Modifier modifier, int code, kotlin.jvm.functions.Function2 content, int changed, int flags) {
        this.mode = 0;
        this.modifier = modifier;
        this.code = code;
        this.extra = content;
        this.changed = changed;
        this.flags = flags;
    }

    /**
     * Argument order differs from the mode 0 constructor: code, changed and flags come before
     * modifier and text.
     */
    public ComposableDispatch(int code, int changed, int flags, Modifier modifier, String text) {
        this.mode = 1;
        this.code = code;
        this.extra = text;
        this.modifier = modifier;
        this.changed = changed;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        switch (this.mode) {
            case 0: {
                kotlin.jvm.functions.Function2 function2 = (kotlin.jvm.functions.Function2) this.extra;
                Composer s = (Composer) p1;
                ((Integer) p2).getClass();
                int a = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                LanviNoCache.SectionWithContent(this.modifier, this.code, function2, s, a, this.flags);
                return kotlin.Unit.INSTANCE;
            }
            default: {
                String mode = (String) this.extra;
                Composer s2 = (Composer) p1;
                ((Integer) p2).getClass();
                int a2 = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                PurchaseVipUi.iconWithDescription(this.code, mode, this.modifier, s2, a2, this.flags);
                return kotlin.Unit.INSTANCE;
            }
        }
    }
}
