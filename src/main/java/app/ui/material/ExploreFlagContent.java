/*
 * Compose callback that renders the load-more content with the stored visible flag, taking the
 * composer from its first argument. Its flags get bit 1 set and go through updateChangedFlags
 * before the call.
 */
package app.ui.material;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ExploreFlagContent implements Function2 {
    public final int flags;
    public final boolean visible;

    public ExploreFlagContent(boolean isLoading, int flags) {
        this.visible = isLoading;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
        MaterialKt.loadMoreContent(this.visible, composer, updateChangedFlags);
        return Unit.INSTANCE;
    }
}
