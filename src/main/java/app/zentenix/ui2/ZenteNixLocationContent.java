/*
 * Builds the location setting screen for a ZenteNixLocationSettingActivity as two nested
 * composable lambdas. Any kind other than 0 applies BoxTheme around a composableLambda of a kind-0
 * instance. Kind 0 remembers a ZenteNixLocationAction with kind 0, whose invoke finishes the
 * activity, and passes it to locationSetting. Both branches skip their work when the changed flags
 * and the composer allow it.
 */
package app.zentenix.ui2;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import theme.BoxThemeKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function0;
import io.belvinor.android.box.ui.zenteNix.ZenteNixLocationSettingActivity;

public final class ZenteNixLocationContent implements Function2 {
    public final int kind;
    public final ZenteNixLocationSettingActivity activity;

    public ZenteNixLocationContent(ZenteNixLocationSettingActivity zenteNixLocationSettingActivity, int i) {
        this.kind = i;
        this.activity = zenteNixLocationSettingActivity;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int i = this.kind;
        ZenteNixLocationSettingActivity zenteNixLocationSettingActivity = this.activity;
        switch (i) {
            case 0:
                Composer composer = (Composer) obj;
                int intValue = ((Number) obj2).intValue();
                // Low bits equal to 2 mean the inputs are unchanged. With skipping allowed, the
                // earlier output stays and no callback is created.
                if ((intValue & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-1614057985, intValue, -1, "io.belvinor.android.box.ui.zenteNix.ZenteNixLocationSettingActivity.onCreate.<anonymous>.<anonymous> (ZenteNixLocationSettingActivity.kt:17)");
                    }
                    // The finishing callback is rebuilt only when the activity reference changed
                    // or the slot is still empty. This lets locationSetting see the same Function0
                    // across recompositions for the same activity.
                    composer.startReplaceableGroup(1587921482);
                    boolean changed = composer.changed(zenteNixLocationSettingActivity);
                    Object rememberedValue = composer.rememberedValue();
                    Object obj3 = Composer.Companion.getEmpty();
                    Object zenteNixLocationAction = rememberedValue;
                    if (changed || zenteNixLocationAction == obj3) {
                        zenteNixLocationAction = new ZenteNixLocationAction(zenteNixLocationSettingActivity, 0);
                        composer.updateRememberedValue(zenteNixLocationAction);
                    }
                    Function0 function0 = (Function0) zenteNixLocationAction;
                    composer.endReplaceableGroup();
                    // Passing 0 as the changed flags leaves locationSetting to compare the
                    // callback itself instead of relying on a known state.
                    ZenteNixSettingKt.locationSetting(function0, composer, 0);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                }
                return Unit.INSTANCE;
            default:
                Composer composer2 = (Composer) obj;
                int intValue2 = ((Number) obj2).intValue();
                if ((intValue2 & 3) == 2 && composer2.getSkipping()) {
                    composer2.skipToGroupEnd();
                } else {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-271088269, intValue2, -1, "io.belvinor.android.box.ui.zenteNix.ZenteNixLocationSettingActivity.onCreate.<anonymous> (ZenteNixLocationSettingActivity.kt:15)");
                    }
                    // Key -1614057985 matches the trace key of the kind-0 branch, so the inner
                    // lambda keeps the same identity each time this wrapper runs.
                    BoxThemeKt.BoxTheme(null, (kotlin.jvm.functions.Function2) ComposableLambdaKt.composableLambda(composer2, -1614057985, true, new ZenteNixLocationContent(zenteNixLocationSettingActivity, 0)), composer2, 48);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                }
                return Unit.INSTANCE;
        }
    }
}
