/*
 * Adapts the theme-install bottom button to Compose's two-argument restart callback: it holds the
 * button's five arguments plus the caller's changed-flags mask, and each invoke calls
 * ThemeInstallScreenKt.ThemeInstallBottomBtn with them and the supplied Composer.
 */
package app.pridero.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function0;
import kotlin.Unit;

public final class ComposeBlockWrapper implements Function2 {
    public final boolean arg0;
    public final String arg1;
    public final long arg2;
    public final long arg3;
    public final Function0 arg4;
    public final int updateFlags;

    public ComposeBlockWrapper(boolean bl, String string2, long l, long l2, Function0 function0, int n) {
        this.arg0 = bl;
        this.arg1 = string2;
        this.arg2 = l;
        this.arg3 = l2;
        this.arg4 = function0;
        this.updateFlags = n;
    }

    @Override
    public final Object invoke(Object object, Object object2) {
        Composer composer = (Composer) object;
        ((Integer) object2).intValue();
        // The Integer argument is only unboxed and then ignored; what reaches the button is the
        // stored mask with its low bit set, passed through updateChangedFlags.
        int changedFlags = RecomposeScopeImplKt.updateChangedFlags(this.updateFlags | 1);
        ThemeInstallScreenKt.ThemeInstallBottomBtn(this.arg0, this.arg1, this.arg2, this.arg3, this.arg4, composer, changedFlags);
        return Unit.INSTANCE;
    }
}
