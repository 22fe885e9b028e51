/*
 * Compose content for the distance widget settings screen, chosen by mode. Any mode other than 0
 * is the outer block: it wraps the inner block, a new instance with mode 0, in a composable lambda
 * and hands it to BoxCompose. Mode 0 collects five view-model flows as state and launches the
 * image-loading coroutine keyed on four of them. It then renders DistanceSettingPage with the
 * sort-order list and two remembered actions. Each remembered object is rebuilt only when the
 * activity instance changes.
 */
package app.ui.distance;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.EffectsKt;
import androidx.compose.runtime.SnapshotStateKt;
import androidx.compose.runtime.State;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import app.ui.base.ComposeUtilsKt;

import io.belvinor.android.box.data.ExploreItemData;
import io.belvinor.android.box.data.User;
import io.belvinor.android.box.ui.distance.DistanceSettingActivity;

import java.util.List;

public final class DistanceSettingContent implements kotlin.jvm.functions.Function2 {
    /**
     * 0 selects the inner page content; any other value selects the outer wrapper that builds it.
     */
    public final int mode;
    public final DistanceSettingActivity activity;

    public DistanceSettingContent(DistanceSettingActivity distanceSettingActivity, int i) {
        this.mode = i;
        this.activity = distanceSettingActivity;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        DistanceSettingActivity distanceSettingActivity = this.activity;
        switch (this.mode) {
            case 0: {
                Composer composer = (Composer) composerArg;
                int changed = ((Number) changedArg).intValue();
                // If the low two bits of changed are 2 and the composer may skip, the previous
                // output is kept and nothing below runs.
                if ((changed & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                    return kotlin.Unit.INSTANCE;
                }
                // Tracing runs only while a Compose trace is recording; this start is paired with
                // traceEventEnd before the return.
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventStart(686362546, changed, -1, "io.belvinor.android.box.ui.distance.DistanceSettingActivity.onCreate.<anonymous>.<anonymous> (DistanceSettingActivity.kt:171)");
                }
                int i = DistanceSettingActivity.$stable;
                // Each collectAsState subscribes to one view-model flow while this content is
                // composed and recomposes it when a new value arrives; the trailing 1 leaves the
                // context argument at its default.
                State userState = SnapshotStateKt.collectAsState(distanceSettingActivity.getDistanceViewModel().getUserFlow(), null, composer, 0, 1);
                State sortOrderState = SnapshotStateKt.collectAsState(distanceSettingActivity.getDistanceViewModel().getSortOrderFlow(), null, composer, 0, 1);
                State distanceState = SnapshotStateKt.collectAsState(distanceSettingActivity.getDistanceViewModel().getDistanceFlow(), null, composer, 0, 1);
                State widgetDataState = SnapshotStateKt.collectAsState(distanceSettingActivity.getDistanceViewModel().getWidgetDataFlow(), null, composer, 0, 1);
                State nicknameState = SnapshotStateKt.collectAsState(distanceSettingActivity.getDistanceViewModel().getNicknameFlow(), null, composer, 0, 1);
                // User, distance, widget data and nickname form the effect keys; sort order is not
                // among them, so a new sort order alone does not restart image loading.
                Object[] keys = {(User) userState.getValue(), (Double) distanceState.getValue(), (ExploreItemData) widgetDataState.getValue(), (String) nicknameState.getValue()};
                // The LoadImagesCoroutine is kept in the slot table and rebuilt only on first
                // composition, when the slot is empty, or when a different activity instance
                // arrives; otherwise recompositions reuse it.
                composer.startReplaceableGroup(1928291588);
                boolean changedInstance = composer.changedInstance(distanceSettingActivity);
                Object rememberedValue = composer.rememberedValue();
                if (changedInstance || rememberedValue == Composer.Companion.getEmpty()) {
                    rememberedValue = new LoadImagesCoroutine(distanceSettingActivity);
                    composer.updateRememberedValue(rememberedValue);
                }
                kotlin.jvm.functions.Function2 loadImagesCoroutine = (kotlin.jvm.functions.Function2) rememberedValue;
                composer.endReplaceableGroup();
                // LaunchedEffect cancels the running coroutine and starts a new one whenever any
                // key differs from the last composition, compared by equals.
                EffectsKt.LaunchedEffect(keys, loadImagesCoroutine, composer, 0);
                FriendsDistanceViewModel distanceViewModel = distanceSettingActivity.getDistanceViewModel();
                List list = (List) sortOrderState.getValue();
                composer.startReplaceableGroup(1928296588);
                boolean firstChangedInstance = composer.changedInstance(distanceSettingActivity);
                Object firstRemembered = composer.rememberedValue();
                if (firstChangedInstance || firstRemembered == Composer.Companion.getEmpty()) {
                    // Same caching rule as above; this action is built with argument 5 and the
                    // next one with 6, each in its own replaceable group.
                    firstRemembered = new DistanceSettingProviderLambda(distanceSettingActivity, 5);
                    composer.updateRememberedValue(firstRemembered);
                }
                kotlin.jvm.functions.Function0 firstAction = (kotlin.jvm.functions.Function0) firstRemembered;
                composer.endReplaceableGroup();
                composer.startReplaceableGroup(1928298866);
                boolean secondChangedInstance = composer.changedInstance(distanceSettingActivity);
                Object secondRemembered = composer.rememberedValue();
                if (secondChangedInstance || secondRemembered == Composer.Companion.getEmpty()) {
                    secondRemembered = new DistanceSettingProviderLambda(distanceSettingActivity, 6);
                    composer.updateRememberedValue(secondRemembered);
                }
                kotlin.jvm.functions.Function0 secondAction = (kotlin.jvm.functions.Function0) secondRemembered;
                composer.endReplaceableGroup();
                // The sort-order value is cast to List, so that flow must hold a List or null.
                DistanceSettingKt.DistanceSettingPage(distanceViewModel, list, firstAction, secondAction, composer, 0);
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventEnd();
                }
                return kotlin.Unit.INSTANCE;
            }
            default: {
                Composer composer = (Composer) composerArg;
                int changed = ((Number) changedArg).intValue();
                // Same skip check as the inner block.
                if ((changed & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                    return kotlin.Unit.INSTANCE;
                }
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventStart(1387640582, changed, -1, "io.belvinor.android.box.ui.distance.DistanceSettingActivity.onCreate.<anonymous> (DistanceSettingActivity.kt:170)");
                }
                // Wraps a new mode-0 instance in a composable lambda under the same key the inner
                // block traces with, and hands it to BoxCompose with the activity.
                ComposeUtilsKt.BoxCompose(distanceSettingActivity, (kotlin.jvm.functions.Function2) ComposableLambdaKt.composableLambda(composer, 686362546, true, new DistanceSettingContent(distanceSettingActivity, 0)), composer, 48);
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventEnd();
                }
                return kotlin.Unit.INSTANCE;
            }
        }
    }
}
