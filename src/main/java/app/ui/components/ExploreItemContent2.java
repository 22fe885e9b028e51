/*
 * Restart lambda that replays a call to WidgetSettingKt.widgetSetting. The constructor captures
 * the eleven arguments and three int flag words. Each invoke from the composer calls widgetSetting
 * again with exactly those values. The fields are final, so every replay uses what was captured at
 * construction.
 */
package app.ui.components;

import androidx.compose.foundation.pager.PagerState;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;
import io.belvinor.android.box.data.ExploreItemData;
import kotlin.Unit;

import java.util.List;

public final class ExploreItemContent2 implements Function2 {
    public final Function1 onDismiss;
    public final List items;
    public final int defaults;
    public final boolean enabled;
    public final Function1 onClick;
    public final Function1 onLongClick;
    public final boolean editable;
    public final int changed2;
    public final Modifier modifier;
    public final int changed;
    public final Function3 trailingContent;
    public final PagerState pagerState;
    public final ExploreItemData exploreItem;
    public final Function3 leadingContent;

    public ExploreItemContent2(Modifier modifier, ExploreItemData exploreItemData, PagerState pagerState, List list, boolean enabled, boolean editable, Function3 leadingContent, Function3 trailingContent, Function1 onClick, Function1 onLongClick, Function1 onDismiss, int changed, int defaults, int changed2) {
        this.modifier = modifier;
        this.exploreItem = exploreItemData;
        this.pagerState = pagerState;
        this.items = list;
        this.enabled = enabled;
        this.editable = editable;
        this.leadingContent = leadingContent;
        this.trailingContent = trailingContent;
        this.onClick = onClick;
        this.onLongClick = onLongClick;
        this.onDismiss = onDismiss;
        this.changed = changed;
        this.defaults = defaults;
        this.changed2 = changed2;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        // Both casts throw on a wrong type. The composer's own int is only checked to be an
        // Integer and is then ignored.
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).getClass();
        // Bit 0 is set on the captured changed flags before updating them, so the replayed
        // widgetSetting runs its body instead of skipping.
        int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
        // changed2 is passed on as captured. defaults goes through updateChangedFlags like
        // changed, so changing how one flag word is handled does not change the others.
        WidgetSettingKt.widgetSetting(this.modifier, this.exploreItem, this.pagerState, this.items, this.enabled, this.editable, this.leadingContent, this.trailingContent, this.onClick, this.onLongClick, this.onDismiss, composer, updateChangedFlags, RecomposeScopeImplKt.updateChangedFlags(this.defaults), this.changed2);
        return Unit.INSTANCE;
    }
}
