/*
 * Replays WidgetSettingKt.WidgetSetting, the form that takes a name, title, subtitle and expanded
 * flag, whenever the composer asks. Construction stores every argument. invoke passes them back in
 * the call's own order with freshly updated flag words and returns Unit.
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

/**
 * Restart lambda for WidgetSetting. It keeps all seventeen captured values so the
 * composable can be re-run unchanged when its scope is invalidated.
 */
public final class ExplorePagerItem implements Function2 {
    public final Function1 onDismiss;
    public final List items;
    public final boolean expanded;
    public final int defaults;
    public final boolean enabled;
    public final String title;
    public final Function1 onClick;
    public final Function1 onLongClick;
    public final boolean editable;
    public final Modifier modifier;
    public final String name;
    public final String subtitle;
    public final int changed;
    public final ExploreItemData exploreItem;
    public final Function3 trailingContent;
    public final PagerState pagerState;
    public final Function3 leadingContent;

    /**
     * The parameter order differs from the field order. Each value lands in the field of the same
     * name, and invoke reorders them to match WidgetSetting.
     */
    public ExplorePagerItem(Modifier modifier, String name, PagerState pagerState, String title, String subtitle, List list, boolean enabled, boolean editable, boolean expanded, Function3 leadingContent, Function3 trailingContent, ExploreItemData exploreItemData, Function1 onClick, Function1 onLongClick, Function1 onDismiss, int changed, int defaults) {
        this.modifier = modifier;
        this.name = name;
        this.pagerState = pagerState;
        this.title = title;
        this.subtitle = subtitle;
        this.items = list;
        this.enabled = enabled;
        this.editable = editable;
        this.expanded = expanded;
        this.leadingContent = leadingContent;
        this.trailingContent = trailingContent;
        this.exploreItem = exploreItemData;
        this.onClick = onClick;
        this.onLongClick = onLongClick;
        this.onDismiss = onDismiss;
        this.changed = changed;
        this.defaults = defaults;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        // Both casts throw on a wrong type. The second value is checked only for being an Integer
        // and is not used afterwards.
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).getClass();
        // Setting bit 0 of the captured changed flags makes the replayed call run rather than
        // skip. defaults is only passed through updateChangedFlags, without that bit.
        int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
        WidgetSettingKt.WidgetSetting(this.modifier, this.name, this.pagerState, this.title, this.subtitle, this.items, this.enabled, this.editable, this.expanded, this.leadingContent, this.trailingContent, this.exploreItem, this.onClick, this.onLongClick, this.onDismiss, composer, updateChangedFlags, RecomposeScopeImplKt.updateChangedFlags(this.defaults));
        return Unit.INSTANCE;
    }
}
