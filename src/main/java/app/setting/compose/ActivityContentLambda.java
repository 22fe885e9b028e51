/*
 * Supplies the composable content of the widget setting screen in two nested levels, chosen by
 * caseIndex. Any caseIndex other than 0 is the outer level: it wraps BoxCompose around a lambda
 * keyed 773162831, which is a new instance with caseIndex 0. Level 0 reads the explore item, the
 * checked and enabled flags and the widget handler from the activity's view model, then hands a
 * SettingContentLambda to the handler's container. Both levels skip their body when the composer
 * allows it, and they bracket the body with trace events only while tracing is on.
 */
package app.setting.compose;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import io.belvinor.android.box.data.ExploreItemData;
import io.belvinor.android.box.ui.setting.WidgetSettingActivity;

import kotlin.Unit;

import kotlin.jvm.functions.Function2;

import app.theme.WidgetSettingHandler;
import app.ui.base.ComposeUtilsKt;

public final class ActivityContentLambda implements Function2 {
    /**
     * 0 selects the inner content, and every other value selects the outer wrapper.
     */
    public final int caseIndex;
    public final WidgetSettingActivity activity;

    public ActivityContentLambda(WidgetSettingActivity activity, int caseIndex) {
        this.caseIndex = caseIndex;
        this.activity = activity;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        Object result;
        switch (caseIndex) {
            case 0:
                Composer composer = (Composer) p1;
                int changed = ((Number) p2).intValue();
                Unit contentResult;
                // Skips only when the low two bits of changed equal 2 and the composer reports
                // skipping; e.g. changed 2 or 6 may skip, while 0, 1 or 3 always run the body.
                if ((changed & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                    contentResult = Unit.INSTANCE;
                } else {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(773162831, changed, -1, "io.belvinor.android.box.ui.setting.WidgetSettingActivity.onCreate.<anonymous>.<anonymous> (WidgetSettingActivity.kt:38)");
                    }

                    // The view model values are read on each run of the body, so what is passed
                    // down is what is current at this composition.
                    ExploreItemData exploreItem = activity.getViewModel().getExploreItem();
                    // The cast unboxes, so a null value here would throw NullPointerException.
                    boolean isChecked = (Boolean) activity.getViewModel().isCheckedState.getValue();
                    boolean isEnabled = (Boolean) activity.getViewModel().isEnabledState.getValue();
                    WidgetSettingHandler widgetHandler = activity.getViewModel().getWidgetHandler();
                    // The key -1928713275 is the same one SettingContentLambda reports when its
                    // trace starts.
                    widgetHandler.container((kotlin.jvm.functions.Function2) ComposableLambdaKt.composableLambda(composer, -1928713275, true, new SettingContentLambda(exploreItem, isEnabled, isChecked, activity, widgetHandler)), composer, 0);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }

                    contentResult = Unit.INSTANCE;
                }

                result = contentResult;
                break;
            default:
                Composer composer2 = (Composer) p1;
                int changed2 = ((Number) p2).intValue();
                Unit rootResult;
                // Same skip test as the inner level, applied to the outer body.
                if ((changed2 & 3) == 2 && composer2.getSkipping()) {
                    composer2.skipToGroupEnd();
                    rootResult = Unit.INSTANCE;
                } else {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-1117086853, changed2, -1, "io.belvinor.android.box.ui.setting.WidgetSettingActivity.onCreate.<anonymous> (WidgetSettingActivity.kt:37)");
                    }

                    // Builds the level-0 content of this same class, so the two branches form the
                    // outer and inner halves of one screen.
                    ComposeUtilsKt.BoxCompose(activity, (kotlin.jvm.functions.Function2) ComposableLambdaKt.composableLambda(composer2, 773162831, true, new ActivityContentLambda(activity, 0)), composer2, 48);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }

                    rootResult = Unit.INSTANCE;
                }

                result = rootResult;
        }

        return result;
    }
}
