/*
 * Provides the two nested composable bodies of DailyMoodSettingActivity's screen, chosen by
 * lambdaId. Any id other than 0 is the outer body. It calls BoxCompose with the activity and a
 * remembered composableLambda keyed -1371399186 that wraps a new instance with id 0. Id 0 is the
 * inner body, which renders DailyMoodSetting from the activity's primary and secondary view
 * models. Both expect a Composer and a changed-flags Number and return Unit.
 */
package app.mood.compose;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import app.util7.AppHelper;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;
import app.ui.base.ComposeUtilsKt;
import io.belvinor.android.box.ui.dailymood.DailyMoodSettingActivity;

public final class SetupViewLambda implements Function2 {
    public final int lambdaId;
    public final DailyMoodSettingActivity activity;

    public SetupViewLambda(DailyMoodSettingActivity dailyMoodSettingActivity, int i) {
        this.lambdaId = i;
        this.activity = dailyMoodSettingActivity;
    }

    @Override // app.platform.function.kotlin.jvm.functions.Function2
    public final Object invoke(Object p1, Object p2) {
        Composer composer;
        int intValue;
        Composer composer2;
        int intValue2;
        int i = this.lambdaId;
        Unit unitValue = Unit.INSTANCE;
        DailyMoodSettingActivity dailyMoodSettingActivity = this.activity;
        switch (i) {
            case 0:
                composer = (Composer) p1;
                intValue = ((Number) p2).intValue();
                // When the low two bits of the flags equal 2 and the composer allows skipping,
                // nothing is recomposed and the group is closed with skipToGroupEnd. For example,
                // flags 6 (binary 110) gives 6 & 3 = 2.
                if ((intValue & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                    break;
                } else {
                    // Trace events are started and ended only while tracing is active. The start
                    // key matches the composableLambda key used by the outer body.
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-1371399186, intValue, -1, "io.belvinor.android.box.ui.dailymood.DailyMoodSettingActivity.setupView.<anonymous>.<anonymous> (DailyMoodSettingActivity.kt:74)");
                    }
                    AppHelper.DailyMoodSetting((WidgetViewModel) dailyMoodSettingActivity.primaryViewModel.getValue(), (app.widget.store.WidgetViewModel) dailyMoodSettingActivity.secondaryViewModel.getValue(), composer, 0);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                }
                break;
            default:
                composer2 = (Composer) p1;
                intValue2 = ((Number) p2).intValue();
                if ((intValue2 & 3) == 2 && composer2.getSkipping()) {
                    composer2.skipToGroupEnd();
                    break;
                } else {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(1208154434, intValue2, -1, "io.belvinor.android.box.ui.dailymood.DailyMoodSettingActivity.setupView.<anonymous> (DailyMoodSettingActivity.kt:73)");
                    }
                    // A fresh id-0 instance is built on every recomposition, while the
                    // composableLambda key ties it to the same group.
                    ComposeUtilsKt.BoxCompose(dailyMoodSettingActivity, (Function2) ComposableLambdaKt.composableLambda(composer2, -1371399186, true, new SetupViewLambda(dailyMoodSettingActivity, 0)), composer2, 48);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                }
                break;
        }
        return unitValue;
    }
}
