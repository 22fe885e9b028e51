/*
 * Builds the composable content of the drink setting screen at two nested levels, chosen by kind.
 * The default kind is the outer block: it collects the view model's span, size and widget-data
 * flows as state, and launches a remembered effect keyed on their values. It then wraps a kind-0
 * instance in BoxCompose. Kind 0 is the inner block, which renders the settings page from the view
 * model and its pending list. Both levels reach the view model through the same captured activity.
 */
package app.drink;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.EffectsKt;
import androidx.compose.runtime.SnapshotStateKt;
import androidx.compose.runtime.State;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import io.belvinor.android.box.data.ExploreItemData;
import io.belvinor.android.box.ui.drink.DrinkSettingActivity;

import java.util.List;

import app.ui.base.ComposeUtilsKt;

public final class DrinkSettingContent implements kotlin.jvm.functions.Function2 {
    public final int kind;
    /**
     * The activity that both branches read through getViewModel.
     */
    public final DrinkSettingActivity activity;

    public DrinkSettingContent(DrinkSettingActivity drinkSettingActivity, int i) {
        this.kind = i;
        this.activity = drinkSettingActivity;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
                Composer composer = (Composer) obj;
                int iIntValue = ((Number) obj2).intValue();
                // The low two bits of the changed mask equal 2 only when the runtime reports no
                // change. In that case the body is skipped if the composer allows it; otherwise it
                // runs. For example, a mask of 6 has low bits 2 and may skip, while 7 has low bits
                // 3 and always runs.
                if ((iIntValue & 3) != 2 || !composer.getSkipping()) {
                    if (ComposerKt.isTraceInProgress()) {
                        // traceEventStart and the traceEventEnd below are each guarded by the same
                        // isTraceInProgress check, so they stay paired.
                        ComposerKt.traceEventStart(-794160957, iIntValue, -1, "io.belvinor.android.box.ui.drink.DrinkSettingActivity.onCreate.<anonymous>.<anonymous> (DrinkSettingActivity.kt:102)");
                    }
                    DrinkSettingActivity drinkSettingActivity = this.activity;
                    DrinkSetting.DrinkSettingPage(drinkSettingActivity.getViewModel(), (List) drinkSettingActivity.getViewModel().pendingState.getValue(), composer, 0);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    composer.skipToGroupEnd();
                }
                return kotlin.Unit.INSTANCE;
            default:
                Composer composer2 = (Composer) obj;
                int iIntValue2 = ((Number) obj2).intValue();
                if ((iIntValue2 & 3) != 2 || !composer2.getSkipping()) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(2141723375, iIntValue2, -1, "io.belvinor.android.box.ui.drink.DrinkSettingActivity.onCreate.<anonymous> (DrinkSettingActivity.kt:88)");
                    }
                    DrinkSettingActivity drinkSettingActivity2 = this.activity;
                    // Each flow becomes Compose State, with default mask 1 leaving the context
                    // parameter at its default. The three states are read right after, so a new
                    // emission recomposes this block.
                    State stateCollectAsState = SnapshotStateKt.collectAsState(drinkSettingActivity2.getViewModel().spanFlow, null, composer2, 0, 1);
                    State stateCollectAsState2 = SnapshotStateKt.collectAsState(drinkSettingActivity2.getViewModel().sizeFlow, null, composer2, 0, 1);
                    State stateCollectAsState3 = SnapshotStateKt.collectAsState(drinkSettingActivity2.getViewModel().widgetDataFlow, null, composer2, 0, 1);
                    // Span and size are unboxed and reboxed as Integers, so LaunchedEffect
                    // compares them by value. A null emission would throw a NullPointerException
                    // here.
                    Integer spanValue = Integer.valueOf(((Number) stateCollectAsState.getValue()).intValue());
                    Integer sizeValue = Integer.valueOf(((Number) stateCollectAsState2.getValue()).intValue());
                    ExploreItemData widgetData = (ExploreItemData) stateCollectAsState3.getValue();
                    // The effect block is remembered in its own group. It is rebuilt only when the
                    // activity instance or the widget-data State object changes, not on every new
                    // widget value. The non-short-circuit | makes both change checks run, so each
                    // one records its slot.
                    composer2.startReplaceableGroup(48997288);
                    boolean zChanged = composer2.changedInstance(drinkSettingActivity2) | composer2.changed(stateCollectAsState3);
                    Object objRememberedValue = composer2.rememberedValue();
                    if (zChanged || objRememberedValue == Composer.Companion.getEmpty()) {
                        objRememberedValue = new DrinkPreviewLoader(drinkSettingActivity2, stateCollectAsState3).launchBlock();
                        composer2.updateRememberedValue(objRememberedValue);
                    }
                    kotlin.jvm.functions.Function2 previewEffect = (kotlin.jvm.functions.Function2) objRememberedValue;
                    composer2.endReplaceableGroup();
                    // LaunchedEffect cancels and restarts the remembered block whenever span, size
                    // or widget data differs from the previous composition. Equal values keep the
                    // running coroutine.
                    EffectsKt.LaunchedEffect(spanValue, sizeValue, widgetData, previewEffect, composer2, 0);
                    // The inner kind-0 block is wrapped with key -794160957, the same key its own
                    // trace uses. The mask 48 marks that lambda argument as static under the
                    // Compose changed-mask layout.
                    ComposeUtilsKt.BoxCompose(drinkSettingActivity2, ComposableLambdaKt.composableLambda(composer2, -794160957, true, new DrinkSettingContent(drinkSettingActivity2, 0)), composer2, 48);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    composer2.skipToGroupEnd();
                }
                return kotlin.Unit.INSTANCE;
        }
    }
}
