/*
 * Holds every argument of one catWeather call so that Compose can replay it. The constructor
 * captures the modifier, widget state, item, label, four callbacks and two change masks, and
 * invoke passes them back in catWeather's order together with the composer it receives.
 */
package app.cache.debug;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import io.belvinor.android.box.data.ExploreItemData;

import app.widget.data.WeatherWidgetData;

import kotlin.Unit;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ExploreItemLambda implements Function2 {
    /**
     * Passed through unchanged as catWeather's third argument.
     */
    public final int $changed;
    /**
     * The mask that invoke ORs with 1 before calling updateChangedFlags, which sets the low bit
     * that Compose reads as a forced rerun.
     */
    public final int $changed1;
    public final ExploreItemData $item;
    public final String $label;
    public final Function0 $onClick;
    public final Function1 $onDelete;
    public final Function1 $onEdit;
    public final Function1 $onShare;
    public final WeatherWidgetData $state;
    public final Modifier $this_ExploreItem;

    public ExploreItemLambda(Modifier modifier, WeatherWidgetData weatherWidgetData, int changed, ExploreItemData exploreItemData, String label, Function0 onClick, Function1 onEdit, Function1 onShare, Function1 onDelete, int changed1) {
        this.$this_ExploreItem = modifier;
        this.$state = weatherWidgetData;
        this.$changed = changed;
        this.$item = exploreItemData;
        this.$label = label;
        this.$onClick = onClick;
        this.$onEdit = onEdit;
        this.$onShare = onShare;
        this.$onDelete = onDelete;
        this.$changed1 = changed1;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        // recomposition callback: re-runs the item with the captured arguments
        Composer composer = (Composer) composerArg;
        ((Number) changedArg).intValue();
        Modifier modifier = this.$this_ExploreItem;
        WeatherWidgetData weatherWidgetData = this.$state;
        ExploreItemData exploreItemData = this.$item;
        String str = this.$label;
        // The callback order here must follow catWeather's parameter list: click, edit, share,
        // then delete. Swapping two Function1 callbacks would still compile but would route the
        // actions wrongly.
        CatWeatherKt.catWeather(modifier, weatherWidgetData, this.$changed, exploreItemData, str, this.$onClick, this.$onEdit, this.$onShare, this.$onDelete, composer, RecomposeScopeImplKt.updateChangedFlags(this.$changed1 | 1), 0);
        return Unit.INSTANCE;
    }
}
