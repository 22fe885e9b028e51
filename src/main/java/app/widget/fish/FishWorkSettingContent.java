/*
 * Builds the Compose content of FishWorkSettingActivity from one class with two branches. Branch 1
 * is the outer body: it wraps a new branch-0 instance in a composable lambda and hands it to
 * BoxCompose. Branch 0 collects the widget view model's base and status flows and the fish view
 * model's content state. It restarts a sync effect whenever the status or variant changes, then
 * renders FishWorkSettingPage with text pulled from the activity's widgetData. Each branch skips
 * its group when the composer reports no changes.
 */
package app.widget.fish;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.EffectsKt;
import androidx.compose.runtime.SnapshotStateKt;
import androidx.compose.runtime.State;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import io.belvinor.android.box.data.ExploreItemConfig;
import io.belvinor.android.box.data.ExploreItemData;
import io.belvinor.android.box.ui.fish.FishWorkSettingActivity;

import java.util.List;

import app.analytics.WidgetUtils;
import app.ui.base.ComposeUtilsKt;
import app.ui.components.Variant;
import app.ui.components.ViewState;
import app.widget.store.WidgetViewModel;
import explore.widget.FishWidgetViewModel;

import kotlin.Lazy;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class FishWorkSettingContent implements Function2 {
    /**
     * Selects the body: 0 for the inner settings page, any other value for the outer BoxCompose
     * wrapper.
     */
    public final int branch;
    public final FishWorkSettingActivity activity;

    public FishWorkSettingContent(FishWorkSettingActivity fishWorkSettingActivity, int i) {
        this.branch = i;
        this.activity = fishWorkSettingActivity;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.branch) {
            case 0:
                FishWorkSettingActivity fishWorkSettingActivity = this.activity;
                // getViewModel is called on every invocation and its result wrapped in an
                // already-initialized Lazy, so no creation is deferred.
                Lazy function0 = kotlin.LazyKt.lazyOf(fishWorkSettingActivity.getViewModel());
                Composer composer = (Composer) obj;
                int intValue = ((Number) obj2).intValue();
                // Low flag bits equal to 2 with a skipping composer mean the inputs are unchanged,
                // so the group is skipped.
                if ((intValue & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(1013052053, intValue, -1, "io.belvinor.android.box.ui.fish.FishWorkSettingActivity.onCreate.<anonymous>.<anonymous> (FishWorkSettingActivity.kt:69)");
                    }
                    int i = FishWorkSettingActivity.$stable;
                    // Each collectAsState call turns the latest value of a flow into State, so a
                    // new emission recomposes this body.
                    State collectAsStateBase = SnapshotStateKt.collectAsState(fishWorkSettingActivity.getWidgetViewModel().baseFlow, null, composer, 0, 1);
                    State collectAsState = SnapshotStateKt.collectAsState(fishWorkSettingActivity.getWidgetViewModel().statusFlow, null, composer, 0, 1);
                    State collectAsState2 = SnapshotStateKt.collectAsState(((FishWidgetViewModel) function0.getValue()).contentState, null, composer, 0, 1);
                    ViewState viewState = (ViewState) collectAsState.getValue();
                    Variant variant = (Variant) collectAsStateBase.getValue();
                    // The remembered coroutine body is rebuilt only when the activity instance
                    // changes or nothing was remembered yet; otherwise the same instance is reused
                    // across recompositions.
                    composer.startReplaceableGroup(-1808708460);
                    boolean changedInstance = composer.changedInstance(fishWorkSettingActivity);
                    Object rememberedValue = composer.rememberedValue();
                    if (changedInstance || rememberedValue == Composer.Companion.getEmpty()) {
                        rememberedValue = new FishWorkListSyncCoroutine(fishWorkSettingActivity, null);
                        composer.updateRememberedValue(rememberedValue);
                    }
                    composer.endReplaceableGroup();
                    // LaunchedEffect keyed on viewState and variant cancels and restarts the sync
                    // coroutine whenever either value changes.
                    EffectsKt.LaunchedEffect(viewState, variant, (Function2) rememberedValue, composer, 0);
                    FishWidgetViewModel fishWidgetViewModel = (FishWidgetViewModel) function0.getValue();
                    WidgetViewModel widgetViewModel = fishWorkSettingActivity.getWidgetViewModel();
                    ExploreItemData exploreItemData = fishWorkSettingActivity.widgetData;
                    // Missing widgetData, config or name fall back to empty strings, so
                    // FishWorkSettingPage never receives null text; e.g. a null config gives an
                    // empty description.
                    String name = exploreItemData != null ? exploreItemData.getName() : null;
                    if (name == null) {
                        name = "";
                    }
                    ExploreItemData exploreItemData2 = fishWorkSettingActivity.widgetData;
                    ExploreItemConfig config = exploreItemData2 != null ? exploreItemData2.getConfig() : null;
                    String description = config != null ? config.getDescription() : null;
                    if (description == null) {
                        description = "";
                    }
                    ExploreItemData exploreItemData3 = fishWorkSettingActivity.widgetData;
                    String widgetFamily = exploreItemData3 != null ? exploreItemData3.getWidgetFamily() : null;
                    // The collected content state is cast to List and passed as the page's item
                    // list.
                    WidgetUtils.FishWorkSettingPage(fishWidgetViewModel, widgetViewModel, name, description, widgetFamily != null ? widgetFamily : "", (List) collectAsState2.getValue(), composer, 0);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                }
                return Unit.INSTANCE;
            default:
                FishWorkSettingActivity fishWorkSettingActivity2 = this.activity;
                Composer composer2 = (Composer) obj;
                int intValue2 = ((Number) obj2).intValue();
                if ((intValue2 & 3) != 2 || !composer2.getSkipping()) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-1750113303, intValue2, -1, "io.belvinor.android.box.ui.fish.FishWorkSettingActivity.onCreate.<anonymous> (FishWorkSettingActivity.kt:68)");
                    }
                    // The key 1013052053 matches the trace key that branch 0 reports, tying the
                    // inner lambda to that body.
                    ComposeUtilsKt.BoxCompose(fishWorkSettingActivity2, ComposableLambdaKt.composableLambda(composer2, 1013052053, true, new FishWorkSettingContent(fishWorkSettingActivity2, 0)), composer2, 48);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    composer2.skipToGroupEnd();
                }
                return Unit.INSTANCE;
        }
    }
}
