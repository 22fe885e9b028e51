/*
 * Restart lambda that calls aggregateLandingWidgetItem again with the modifier, elevation, item
 * and flags captured at construction. The incoming flag argument is ignored apart from a cast.
 */
package app.ui.material;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import io.belvinor.android.box.data.ExploreItemData;

public final class ExploreItemContent implements Function2 {
    public final float elevation;
    public final ExploreItemData exploreItem;
    public final Modifier modifier;
    /**
     * The change flags from the first call, reused on every restart.
     */
    public final int updateChangedFlags;

    public ExploreItemContent(Modifier modifier, float f, ExploreItemData exploreItemData, int i) {
        this.modifier = modifier;
        this.elevation = f;
        this.exploreItem = exploreItemData;
        this.updateChangedFlags = i;
    }

    @Override
    public final Object invoke(Object composeObj, Object changedObj) {
        Composer composer = (Composer) composeObj;
        ((Integer) changedObj).getClass();
        // Sets bit 0 of the saved flags before handing them to updateChangedFlags, so the
        // restarted call runs in full instead of skipping.
        int flags = RecomposeScopeImplKt.updateChangedFlags(this.updateChangedFlags | 1);
        MaterialAggregateLandingUiKt.aggregateLandingWidgetItem(this.modifier, this.elevation, this.exploreItem, composer, flags);
        return Unit.INSTANCE;
    }
}
