/*
 * Restart lambda shared by two group composables with the same parameters. Kind 0 calls
 * aggregateLandingWidgetGroupItem, and any other kind calls MaterialKt.widgetGroupItem. In both
 * cases the scope, modifier and item list captured at construction are passed unchanged.
 */
package app.ui.material;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import app.track.WidgetInfoProvider;

import java.util.List;

public final class ListContent implements Function2 {
    /**
     * The change flags from the first call; bit 0 is set on them before each restart.
     */
    public final int changed;
    public final int kind;
    /**
     * A raw List, handed on without any element check here.
     */
    public final List items;
    public final Modifier modifier;
    public final WidgetInfoProvider scope;

    public ListContent(WidgetInfoProvider widgetInfoProvider, Modifier modifier, List list, int i, int i2) {
        this.kind = i2;
        this.scope = widgetInfoProvider;
        this.modifier = modifier;
        this.items = list;
        this.changed = i;
    }

    @Override
    public final Object invoke(Object composeObj, Object changedObj) {
        switch (this.kind) {
            case 0:
                Composer composer2 = (Composer) composeObj;
                ((Integer) changedObj).intValue();
                // Setting bit 0 forces the restarted call to run instead of skipping.
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                MaterialAggregateLandingUiKt.aggregateLandingWidgetGroupItem(this.scope, this.modifier, this.items, composer2, updateChangedFlags);
                break;
            default:
                Composer composer3 = (Composer) composeObj;
                ((Integer) changedObj).intValue();
                int updateChangedFlags2 = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                // The same arguments as kind 0, but a different composable renders them.
                MaterialKt.widgetGroupItem(this.scope, this.modifier, this.items, composer3, updateChangedFlags2);
                break;
        }
        return Unit.INSTANCE;
    }
}
