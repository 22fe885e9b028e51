/*
 * Holds every argument of one catWeatherSetting call and, when invoked with a Composer, makes that
 * same call again with it. The constructor only stores the values. invoke reads them back
 * unchanged, except for the two flag words, which it passes through
 * RecomposeScopeImplKt.updateChangedFlags.
 */
package app.cache.debug;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import app.widget.data.WeatherWidgetData;
import app.widget.lambda.WeatherWidgetRenderer;

import io.belvinor.android.box.data.CatWeatherEntry;
import io.belvinor.android.box.data.ExploreItemData;

import kotlin.Unit;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class WeatherEditContent implements Function2 {
    public final Modifier modifier;
    public final CatWeatherEntry entry;
    public final WeatherWidgetData stateHolder;
    public final WeatherWidgetRenderer callbacks;
    public final String text;
    public final int index;
    public final ExploreItemData exploreItem;
    public final Function0 onDismiss;
    public final Function1 onSave;
    public final Function1 onSelect;
    public final Function1 onCancel;
    /**
     * The two flag words are forwarded as catWeatherSetting's last two arguments, in this order.
     */
    public final int changedFlags;
    public final int changedFlags1;

    public WeatherEditContent(Modifier modifier, CatWeatherEntry entry, WeatherWidgetData stateHolder,
                              WeatherWidgetRenderer callbacks, String text, int index,
                              ExploreItemData exploreItem, Function0 onDismiss,
                              Function1 onSave, Function1 onSelect,
                              Function1 onCancel, int changedFlags, int changedFlags1) {
        this.modifier = modifier;
        this.entry = entry;
        this.stateHolder = stateHolder;
        this.callbacks = callbacks;
        this.text = text;
        this.index = index;
        this.exploreItem = exploreItem;
        this.onDismiss = onDismiss;
        this.onSave = onSave;
        this.onSelect = onSelect;
        this.onCancel = onCancel;
        this.changedFlags = changedFlags;
        this.changedFlags1 = changedFlags1;
    }

    @Override
    public Object invoke(Object p1, Object p2) {
        // Only the first argument is used; the second is ignored.
        Composer c = (Composer) p1;
        // Bit 0 is ORed into the first word before conversion, so for changedFlags 0x6 the value
        // converted is 0x7. The second word gets no such bit.
        int updatedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 0x1);
        int updatedFlags1 = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags1);
        // Arguments keep the order they were captured in, with the Composer placed just before the
        // flag words.
        CatWeatherKt.catWeatherSetting(this.modifier, this.entry, this.stateHolder, this.callbacks,
                this.text, this.index, this.exploreItem, this.onDismiss, this.onSave,
                this.onSelect, this.onCancel, c, updatedFlags, updatedFlags1);
        // Always returns the same Unit.INSTANCE instance, whatever catWeatherSetting did.
        return Unit.INSTANCE;
    }
}
