/*
 * A Function2 that re-issues one ShortcutToolKt.ShortcutToolWidgetSetting call with arguments
 * captured at construction, in the shape Compose uses to restart a composable's scope. It ignores
 * its second argument and uses only the composer, so every run reuses the same captured values.
 */
package app.shortcut;

import androidx.compose.foundation.pager.PagerState;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import io.belvinor.android.box.data.ExploreItemData;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ShortcutToolSettingPageContent implements Function2 {
    public final boolean $enabled;
    public final WidgetViewModel $pageState;
    public final String $description;
    public final ExploreItemData $exploreItemData;
    public final PagerState $pagerState;
    public final boolean $needVip;
    public final String $name;
    public final List $options;
    public final Function1 $onDismiss;
    public final Function1 $onSelected;
    public final String $widgetFamily;
    /**
     * $$changed and $$changed1 are the change-flag words of the captured call, kept so a restart
     * passes the same parameter information.
     */
    public final int $$changed;
    public final int $$changed1;
    public final app.widget.store.WidgetViewModel viewModel;

    public ShortcutToolSettingPageContent(WidgetViewModel pageState, app.widget.store.WidgetViewModel widgetViewModel, String name, PagerState pagerState, boolean enabled, String description, boolean needVip, String widgetFamily, List options, ExploreItemData exploreItemData, Function1 onSelected, Function1 onDismiss, int changed, int changed1) {
        this.$pageState = pageState;
        this.viewModel = widgetViewModel;
        this.$name = name;
        this.$pagerState = pagerState;
        this.$enabled = enabled;
        this.$description = description;
        this.$needVip = needVip;
        this.$widgetFamily = widgetFamily;
        this.$options = options;
        this.$exploreItemData = exploreItemData;
        this.$onSelected = onSelected;
        this.$onDismiss = onDismiss;
        this.$$changed = changed;
        this.$$changed1 = changed1;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        Composer composer = (Composer) p1;
        // OR-ing in 1 sets the lowest flag bit, which Compose treats as a forced recomposition, so
        // the restarted call does not skip itself. updateChangedFlags then adjusts both words for
        // the restart.
        int flags = RecomposeScopeImplKt.updateChangedFlags($$changed | 1);
        int pack = RecomposeScopeImplKt.updateChangedFlags($$changed1);
        // Arguments go in the constructor's order: the fifth slot holds what was stored as
        // $enabled and the seventh holds $needVip.
        ShortcutToolKt.ShortcutToolWidgetSetting($pageState, viewModel, $name, $pagerState, $enabled, $description, $needVip, $widgetFamily, $options, $exploreItemData, $onSelected, $onDismiss, composer, flags, pack);
        return Unit.INSTANCE;
    }
}
