/*
 * Keeps every argument of AppUtilsKt.countDownWidgetSetting so that Compose can call that settings
 * composable again. It differs from the single-flag holders in this package because the target
 * takes two changed-flag words, and both are carried and rewritten separately.
 */
package app.countdown.widget;

import androidx.compose.foundation.pager.PagerState;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import app.birth.util.AppUtilsKt;
import app.widget.store.WidgetViewModel;
import io.belvinor.android.box.data.ExploreItemData;

import java.util.List;

public final class ExplorePagerContent implements kotlin.jvm.functions.Function2 {
    public final ExploreItemData exploreItem;
    public final List entries;
    public final boolean isEnabled;
    public final boolean isLoading;
    public final String label;
    public final kotlin.jvm.functions.Function1 onItemClick;
    public final kotlin.jvm.functions.Function1 onItemLongClick;
    public final kotlin.jvm.functions.Function0 onRefresh;
    public final WidgetViewModel pagerConfig;
    public final PagerState pagerState;
    public final boolean showDivider;
    public final int changedFlags;
    public final int otherChangedFlags;
    public final String subtitle;
    public final String title;

    /**
     * The constructor parameter order matches the argument order used in invoke. The last two ints
     * are the two flag words, in that order.
     */
    public ExplorePagerContent(WidgetViewModel widgetViewModel, String str, PagerState pagerState, String str2, String str3, List list, boolean z, boolean z2, boolean z3, ExploreItemData exploreItemData, kotlin.jvm.functions.Function1 function1, kotlin.jvm.functions.Function1 function12, kotlin.jvm.functions.Function0 function0, int i, int i2) {
        this.pagerConfig = widgetViewModel;
        this.title = str;
        this.pagerState = pagerState;
        this.subtitle = str2;
        this.label = str3;
        this.entries = list;
        this.showDivider = z;
        this.isLoading = z2;
        this.isEnabled = z3;
        this.exploreItem = exploreItemData;
        this.onItemClick = function1;
        this.onItemLongClick = function12;
        this.onRefresh = function0;
        this.changedFlags = i;
        this.otherChangedFlags = i2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        // Only the first flag word gets bit 1 ORed in before updateChangedFlags; the second is
        // only passed through updateChangedFlags.
        int changed = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
        int changed1 = RecomposeScopeImplKt.updateChangedFlags(this.otherChangedFlags);
        AppUtilsKt.countDownWidgetSetting(this.pagerConfig, this.title, this.pagerState, this.subtitle, this.label, this.entries, this.showDivider, this.isLoading, this.isEnabled, this.exploreItem, this.onItemClick, this.onItemLongClick, this.onRefresh, composer, changed, changed1);
        return kotlin.Unit.INSTANCE;
    }
}
