/*
 * Replays one of two CatWeatherKt composables with the arguments captured at construction. Id 0
 * targets catWeatherSettingStyle, and any other id targets catWeatherPager; both receive the same
 * modifier, entry, widget state and renderer.
 */
package app.cache.debug;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import io.belvinor.android.box.data.CatWeatherEntry;

import app.widget.data.WeatherWidgetData;
import app.widget.lambda.WeatherWidgetRenderer;

import kotlin.Unit;

import kotlin.jvm.functions.Function2;

public final class WeatherCardLambda implements Function2 {
    /**
     * Only 0 is special-cased, so ids 1, 2 and beyond all replay the pager.
     */
    public final int id;
    public final WeatherWidgetRenderer $callbacks;
    public final CatWeatherEntry $entry;
    public final int $changed;
    public final Modifier $modifier;
    public final WeatherWidgetData $state;

    public WeatherCardLambda(Modifier modifier, CatWeatherEntry catWeatherEntry, WeatherWidgetData weatherWidgetData, WeatherWidgetRenderer weatherWidgetRenderer, int changed, int id) {
        this.id = id;
        this.$modifier = modifier;
        this.$entry = catWeatherEntry;
        this.$state = weatherWidgetData;
        this.$callbacks = weatherWidgetRenderer;
        // The same $changed mask feeds either branch; invoke sets its low bit before passing it
        // on, so the replayed call is not skipped.
        this.$changed = changed;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        // recomposition callback: re-runs the settings style (id 0) or the pager
        switch (this.id) {
            case 0:
                Composer composer = (Composer) composerArg;
                ((Number) changedArg).intValue();
                // catWeatherSettingStyle takes a trailing 0 that catWeatherPager does not, so the
                // two calls cannot be swapped by changing only the function name.
                CatWeatherKt.catWeatherSettingStyle(this.$modifier, this.$entry, this.$state, this.$callbacks, composer, RecomposeScopeImplKt.updateChangedFlags(this.$changed | 1), 0);
                return Unit.INSTANCE;
            default:
                Composer composer2 = (Composer) composerArg;
                ((Number) changedArg).intValue();
                CatWeatherKt.catWeatherPager(this.$modifier, this.$entry, this.$state, this.$callbacks, composer2, RecomposeScopeImplKt.updateChangedFlags(this.$changed | 1));
                return Unit.INSTANCE;
        }
    }
}
