/*
 * Replays, from a stored modifier and boolean, either IndicatorsKt.DefaultIndicator for mode 0 or
 * ShareMusicFlowKt.showSlideGuide for any other mode, returning Unit.
 */
package app.ui.components;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import app.sharemusic.ShareMusicFlowKt;

public final class ComposableToggleAction implements kotlin.jvm.functions.Function2 {
    public final int mode;
    public final Modifier modifier;
    public final boolean flag;
    public final int changed;

    /**
     * Third argument is the changed mask and the fourth is the mode; mode 0 selects the indicator.
     */
    public ComposableToggleAction(Modifier m, boolean z, int i, int i2) {
        this.mode = i2;
        this.modifier = m;
        this.flag = z;
        this.changed = i;
    }

    @Override
    public final Object invoke(Object a, Object b) {
        switch (this.mode) {
            case 0: {
                Composer s = (Composer) a;
                ((Integer) b).getClass();
                int i = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                // The trailing 0 is an extra int argument that only the indicator call takes;
                // showSlideGuide receives just the modifier, flag, composer and mask.
                IndicatorsKt.DefaultIndicator(this.modifier, this.flag, s, i, 0);
                return kotlin.Unit.INSTANCE;
            }
            default: {
                Composer s2 = (Composer) a;
                ((Integer) b).getClass();
                int i2 = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                ShareMusicFlowKt.showSlideGuide(this.modifier, this.flag, s2, i2);
                return kotlin.Unit.INSTANCE;
            }
        }
    }
}
