/*
 * Routes a Compose call to one of twenty-two composable functions, chosen by a fixed integer id,
 * all sharing one Modifier and one changed-flags value captured at construction. The caller
 * supplies the Composer and a boxed Integer. The Integer is unboxed but its value is discarded, so
 * only the stored flags reach the target. Each target receives the stored Modifier, the Composer,
 * and the stored flags with the low bit forced on and passed through updateChangedFlags. The id is
 * final, so one instance always dispatches to the same function.
 */
package app.zentenix.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import app.obrenia.ui.PrepareObreNiaKt;
import app.birth.ui.CommonComposables;
import app.bluetooth.ui.BluetoothUploadKt;
import app.bluetooth.ui.BluetoothWidgetKt;
import app.bluetooth.ui.NewBeeGuideKt;
import app.cache.debug.CatWeatherKt;
import app.chart.format.NetworkDataChartKt;
import kotlin.Unit;
import app.lifeservice.ui.DetailScreen;
import app.music.detail.TextScreen;
import app.permission.NetworkDataKt;
import kotlin.jvm.functions.Function2;
import app.ui.components.BluetoothSettingItems;
import app.ui.material.MaterialKt;
import countdown.ButtonScreen;

public final class ComposableDispatchLambda implements Function2 {
    /**
     * Fixed selector read on each invoke: values 0 to 20 pick named cases and every other value
     * falls to the default branch.
     */
    public final int $$id;
    /**
     * Changed bits as first recorded; nothing here updates them, so every invoke starts from the
     * same base value.
     */
    public final int $$changed;
    public final Modifier $modifier;

    /**
     * Arguments arrive as modifier, changed, id, which differs from the field declaration order;
     * swapping changed and id at a call site would still compile.
     */
    public ComposableDispatchLambda(Modifier modifier, int changed, int id) {
        this.$$id = id;
        this.$modifier = modifier;
        this.$$changed = changed;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        int id = this.$$id;
        // Unchecked cast: a first argument that is not a Composer throws ClassCastException before
        // any composable runs.
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).intValue();
        // $$id selects which composable this restart lambda re-invokes
        switch (id) {
            case 0:
                // OR-ing 1 forces the lowest flag bit on, so a stored value of 6 becomes 7 and an
                // odd value stays as it is; the result then goes through updateChangedFlags before
                // the call.
                DistanceViewModel.distanceContent(this.$modifier, composer, RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1));
                break;
            case 1:
                PrepareObreNiaKt.generatingStageBottom(this.$modifier, composer, RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1));
                break;
            case 2:
                CommonComposables.commonContent(this.$modifier, composer, RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1));
                break;
            case 3:
                DetailScreen.detailContent(this.$modifier, composer, RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1));
                break;
            case 4:
                BluetoothUploadKt.openButtonPreview(this.$modifier, composer, RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1));
                break;
            case 5:
                BluetoothUploadKt.settingButtonPreview(this.$modifier, composer, RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1));
                break;
            case 6:
                // This target takes one more int argument, as do those for ids 11, 16, 17 and 18,
                // and it is always passed as 0 here.
                BluetoothWidgetKt.BluetoothWidgetName(this.$modifier, composer, RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1), 0);
                break;
            case 7:
                NewBeeGuideKt.JumpButton(this.$modifier, composer, RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1));
                break;
            case 8:
                BluetoothSettingItems.settingItems(this.$modifier, composer, RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1));
                break;
            case 9:
                ButtonScreen.buttonContent(this.$modifier, composer, RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1));
                break;
            case 10:
                ButtonScreen.buttonScreen(this.$modifier, composer, RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1));
                break;
            case 11:
                MaterialKt.EarpopButton(this.$modifier, composer, RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1), 0);
                break;
            case 12:
                MaterialKt.earpopVideoDisplay(this.$modifier, composer, RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1));
                break;
            case 13:
                MaterialKt.emptyContent(this.$modifier, composer, RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1));
                break;
            case 14:
                TextScreen.textContent(this.$modifier, composer, RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1));
                break;
            case 15:
                NetworkDataChartKt.NetworkDataChart(this.$modifier, composer, RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1));
                break;
            case 16:
                NetworkDataKt.BuyVip(this.$modifier, composer, RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1), 0);
                break;
            case 17:
                NetworkDataKt.NetworkData(this.$modifier, composer, RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1), 0);
                break;
            case 18:
                NetworkDataKt.Authorization(this.$modifier, composer, RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1), 0);
                break;
            case 19:
                CatWeatherKt.catWeatherIndicator(this.$modifier, composer, RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1));
                break;
            case 20:
                CatWeatherKt.catWeatherWidgetName(this.$modifier, composer, RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1));
                break;
            // Any id above 20 or below 0 lands here, so an unknown id still renders
            // catWeatherSettingUnit rather than failing.
            default:
                CatWeatherKt.catWeatherSettingUnit(this.$modifier, composer, RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1));
                break;
        }
        // Every branch returns Unit, which fits the Object return type that Function2 requires.
        return Unit.INSTANCE;
    }
}
