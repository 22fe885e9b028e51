/*
 * Reruns one of ten composables, picked by a stored index, that all take change flags, a Composer,
 * a Modifier and a text in that order. Both constructors fill the same fields. The three-argument
 * one always sets index 4, so it renders widgetDescription, while the four-argument one takes the
 * index from its last parameter. invoke casts its first argument to a Composer and returns Unit on
 * every path.
 */
package app.birth.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import app.bluetooth.ui.NewBeeGuideKt;
import app.ui.components.WidgetSettingKt;
import app.cache.debug.CatWeatherKt;
import kotlin.jvm.functions.Function2;
import app.health.compose.NucleicAcidComposables;
import kotlin.Unit;
import app.birth.ui.CommonComposables;

public final class PreviewDispatcher implements Function2 {
    public final String text;
    public final Modifier modifier;
    public final int changed;
    public final int index;

    /**
     * The argument order differs from the other constructor: here the text comes before the
     * Modifier and there is no index parameter.
     */
    public PreviewDispatcher(String str, Modifier modifier, int i) {
        this.index = 4;
        this.text = str;
        this.modifier = modifier;
        this.changed = i;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        ((Number) changedArg).intValue();
        // Indexes 0 to 8 each map to their own composable; anything else, including negatives or 9
        // and up, falls to catWeatherSettingDescribe. Every branch sets bit 0 of the captured
        // flags first, so a captured 12 arrives as updateChangedFlags(13).
        switch (this.index) {
            case 0:
                BirthPageParser.Header(RecomposeScopeImplKt.updateChangedFlags(this.changed | 1), composer, this.modifier, this.text);
                return Unit.INSTANCE;
            case 1:
                BirthPageParser.VideoItem(RecomposeScopeImplKt.updateChangedFlags(this.changed | 1), composer, this.modifier, this.text);
                return Unit.INSTANCE;
            case 2:
                NewBeeGuideKt.BluetoothSettingDescribe(RecomposeScopeImplKt.updateChangedFlags(this.changed | 1), composer, this.modifier, this.text);
                return Unit.INSTANCE;
            case 3:
                WidgetSettingKt.widgetName(RecomposeScopeImplKt.updateChangedFlags(this.changed | 1), composer, this.modifier, this.text);
                return Unit.INSTANCE;
            case 4:
                WidgetSettingKt.widgetDescription(RecomposeScopeImplKt.updateChangedFlags(this.changed | 1), composer, this.modifier, this.text);
                return Unit.INSTANCE;
            case 5:
                NucleicAcidComposables.CountDownDigitItem(RecomposeScopeImplKt.updateChangedFlags(this.changed | 1), composer, this.modifier, this.text);
                return Unit.INSTANCE;
            case 6:
                NucleicAcidComposables.CountDownUnitItem(RecomposeScopeImplKt.updateChangedFlags(this.changed | 1), composer, this.modifier, this.text);
                return Unit.INSTANCE;
            case 7:
                CommonComposables.commonTitle(RecomposeScopeImplKt.updateChangedFlags(this.changed | 1), composer, this.modifier, this.text);
                return Unit.INSTANCE;
            case 8:
                CommonComposables.commonSubtitle(RecomposeScopeImplKt.updateChangedFlags(this.changed | 1), composer, this.modifier, this.text);
                return Unit.INSTANCE;
            default:
                CatWeatherKt.catWeatherSettingDescribe(RecomposeScopeImplKt.updateChangedFlags(this.changed | 1), composer, this.modifier, this.text);
                return Unit.INSTANCE;
        }
    }

    /**
     * Here the Modifier comes first and the last parameter selects the branch; for example, index
     * 7 renders commonTitle.
     */
    public PreviewDispatcher(Modifier modifier, String str, int i, int i2) {
        this.index = i2;
        this.modifier = modifier;
        this.text = str;
        this.changed = i;
    }
}
