/*
 * Supplies Compose content for the setting activity in two nested layers chosen by kind. Any kind
 * other than 0 is the outer layer: it wraps a kind-0 instance in BoxCompose for the activity. Kind
 * 0 collects the settings view model's UI-state and variant flows as state. It then launches a
 * remembered load coroutine keyed on those two values and renders the setting page from the
 * preview and settings view models. Both layers skip their body under the same flag rule and wrap
 * it in trace events while tracing is on. Each returns Unit.
 */
package app.renlevel.setting;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.EffectsKt;
import androidx.compose.runtime.SnapshotStateKt;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import kotlin.jvm.functions.Function2;
import kotlin.Unit;
import app.ui.base.ComposeUtilsKt;
import app.ui.components.ViewState;
import app.ui.components.Variant;

import io.belvinor.android.box.ui.renlevel.RenleVelSettingActivity;

public final class SettingsContentLambda implements Function2 {

    public SettingsContentLambda(RenleVelSettingActivity activity, int kind) {
        super();
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final Object invoke(Object arg1, Object arg2) {
        Unit result = Unit.INSTANCE;
        switch (kind) {
            default: {
                Composer composer = (Composer) arg1;
                int intValue = ((Number) arg2).intValue();
                // The body is skipped only when the low two bits of the flags are exactly 2 and
                // the composer reports skipping. Flags 2 with skipping true go to skipToGroupEnd,
                // while flags 0, 1 or 3 always run the body.
                if ((intValue & 3) != 2 || !composer.getSkipping()) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(1955895192, intValue, -1, "io.belvinor.android.box.ui.renlevel.RenleVelSettingActivity.onCreate.<anonymous> (RenleVelSettingActivity.kt:74)");
                    }
                    // The inner lambda is registered under key 1207713900, the same key its own
                    // trace event uses, which ties the two layers together.
                    ComposeUtilsKt.BoxCompose(activity, (kotlin.jvm.functions.Function2) ComposableLambdaKt.composableLambda(composer, 1207713900, true, new SettingsContentLambda(activity, 0)), composer, 48);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    // Skipping to the group end keeps what was composed last time in place of
                    // running the body again.
                    composer.skipToGroupEnd();
                }
                break;
            }
            case 0: {
                Composer composer = (Composer) arg1;
                int intValue = ((Number) arg2).intValue();
                if ((intValue & 3) != 2 || !composer.getSkipping()) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(1207713900, intValue, -1, "io.belvinor.android.box.ui.renlevel.RenleVelSettingActivity.onCreate.<anonymous>.<anonymous> (RenleVelSettingActivity.kt:76)");
                    }
                    int widgetId = RenleVelSettingActivity.DEFAULT_ID;
                    RenleVelSettingActivity activity = this.activity;

                    // Reading the collected state's value inside this body makes a new emission
                    // from either flow recompose this block.
                    ViewState uiState = (ViewState) SnapshotStateKt.collectAsState(activity.getSettingViewModel().uiStateFlow, null, composer, 0, 1).getValue();

                    Variant invoke = (Variant) SnapshotStateKt.collectAsState(activity.getSettingViewModel().variantFlow, null, composer, 0, 1).getValue();

                    // Remembers the load coroutine, recreated when the activity instance changes
                    composer.startReplaceableGroup(1804563429);
                    boolean changedInstance = composer.changedInstance(activity);
                    Object nextSlotForCache = composer.rememberedValue();
                    // An empty slot on the first composition also creates the coroutine. After
                    // that, the same instance is reused until a different activity instance is
                    // passed.
                    if (changedInstance || nextSlotForCache == Composer.Companion.getEmpty()) {
                        nextSlotForCache = new RenleVelLoadCoroutine(activity, null);
                        composer.updateRememberedValue(nextSlotForCache);
                    }
                    composer.endReplaceableGroup();
                    // LaunchedEffect cancels and restarts the load coroutine whenever uiState or
                    // the variant value changes between compositions.
                    EffectsKt.LaunchedEffect(uiState, invoke, (Function2) nextSlotForCache, composer, 0);

                    // The preview view model is cast to WidgetBottleViewModel, so any other type
                    // fails here.
                    RenleVelSettingPageKt.RenleVelSettingPage((WidgetBottleViewModel) activity.getPreviewViewModel(), activity.getSettingViewModel(), composer, 0);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    composer.skipToGroupEnd();
                }
                break;
            }
        }
        return result;
    }

    public final int kind;
    public final RenleVelSettingActivity activity;
}
