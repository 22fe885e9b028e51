/*
 * Replays one of two divider composables from SaveTimeAction with a stored modifier, float size
 * and long time: mode 0 calls BottomDivider, and any other mode calls TopDivider.
 */
package app.ui.components;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

public final class ComposableSizeAction implements kotlin.jvm.functions.Function2 {
    public final int mode;
    public final Modifier modifier;
    public final float size;
    public final long time;
    public final int changed;

    /**
     * The fourth argument is the changed mask and the fifth is the mode, so callers must not swap
     * the two ints.
     */
    public ComposableSizeAction(Modifier m, float f, long j, int i, int i2) {
        this.mode = i2;
        this.modifier = m;
        this.size = f;
        this.time = j;
        this.changed = i;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        switch (this.mode) {
            case 0: {
                Composer s = (Composer) p1;
                ((Integer) p2).getClass();
                // Sets bit 0 first, so a stored mask of 4 reaches updateChangedFlags as 5; the
                // TopDivider branch does the same.
                int a = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                SaveTimeAction.BottomDivider(this.modifier, this.size, this.time, s, a);
                return kotlin.Unit.INSTANCE;
            }
            default: {
                Composer s2 = (Composer) p1;
                ((Integer) p2).getClass();
                int a2 = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                SaveTimeAction.TopDivider(this.modifier, this.size, this.time, s2, a2);
                return kotlin.Unit.INSTANCE;
            }
        }
    }
}
