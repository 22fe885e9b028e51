/*
 * Builds the arguments for WidgetUtils.WidgetSetting and calls it during composition. Two
 * composable slots wrap the handler's preview and setting through ContentSlotLambda. Three
 * Function1 callbacks are remembered, each in its own replaceable group, and each is rebuilt only
 * when the activity instance changes. The explore item and both flags are fixed when
 * ActivityContentLambda creates this object, so new values arrive only through a new instance.
 */
package app.setting.compose;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import io.belvinor.android.box.data.ExploreItemData;
import io.belvinor.android.box.ui.setting.WidgetSettingActivity;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import app.analytics.WidgetUtils;
import app.theme.WidgetSettingHandler;

public final class SettingContentLambda implements Function2 {
    public final ExploreItemData exploreItem;
    public final boolean isEnabled;
    public final boolean isChecked;
    public final WidgetSettingActivity activity;
    public final WidgetSettingHandler content;

    public SettingContentLambda(ExploreItemData exploreItem, boolean isEnabled, boolean isChecked, WidgetSettingActivity activity, WidgetSettingHandler content) {
        this.exploreItem = exploreItem;
        this.isEnabled = isEnabled;
        this.isChecked = isChecked;
        this.activity = activity;
        this.content = content;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        Composer composer = (Composer) p1;
        int changed = ((Number) p2).intValue();
        Object result;
        // Skips the whole body, callbacks included, when the low two bits of changed are 2 and the
        // composer can skip.
        if ((changed & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
            result = Unit.INSTANCE;
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1928713275, changed, -1, "io.belvinor.android.box.ui.setting.WidgetSettingActivity.onCreate.<anonymous>.<anonymous>.<anonymous> (WidgetSettingActivity.kt:43)");
            }

            // Fixed keys let the composer keep one lambda object per slot across recompositions,
            // rather than making a new one on each run.
            ComposableLambda activity1 = ComposableLambdaKt.composableLambda(composer, 1331236007, true, new ContentSlotLambda(content, 0));
            ComposableLambda activity2 = ComposableLambdaKt.composableLambda(composer, 1877628648, true, new ContentSlotLambda(content, 1));
            // Each remembered callback sits in its own group with a distinct key, so the three
            // stored values are kept apart.
            composer.startReplaceableGroup(-1269506831);
            boolean changed3 = composer.changedInstance(activity);
            Object remembered = composer.rememberedValue();
            // Rebuilds on the first composition, when nothing is stored yet, or when a different
            // activity instance arrives; otherwise the stored callback is reused, so WidgetSetting
            // gets the same object each run.
            if (changed3 || remembered == Composer.Companion.getEmpty()) {
                remembered = new WidgetSettingLambda(activity, 3);
                composer.updateRememberedValue(remembered);
            }

            Function1 headerSlot = (Function1) remembered;
            // Each startReplaceableGroup needs its endReplaceableGroup before the next group
            // starts, or the groups would not nest as the composer expects.
            composer.endReplaceableGroup();
            composer.startReplaceableGroup(-1269520523);
            boolean changedInstance = composer.changedInstance(activity);
            Object rememberedSlot = composer.rememberedValue();
            if (changedInstance || rememberedSlot == Composer.Companion.getEmpty()) {
                // Each call makes a new WidgetSettingTypeUpdater for the activity and invokes it
                // with the continuation it is given.
                rememberedSlot = (Function1) cont -> new WidgetSettingTypeUpdater(activity).invoke((kotlin.coroutines.Continuation) cont);
                composer.updateRememberedValue(rememberedSlot);
            }

            Function1 bodySlot = (Function1) rememberedSlot;
            composer.endReplaceableGroup();
            composer.startReplaceableGroup(-1269513010);
            // Reuses the locals from the previous group, but the check is done again because this
            // group has its own stored value.
            changedInstance = composer.changedInstance(activity);
            rememberedSlot = composer.rememberedValue();
            if (changedInstance || rememberedSlot == Composer.Companion.getEmpty()) {
                // Same pattern as the body callback, but with WidgetSettingFamilyUpdater.
                rememberedSlot = (Function1) cont -> new WidgetSettingFamilyUpdater(activity).invoke((kotlin.coroutines.Continuation) cont);
                composer.updateRememberedValue(rememberedSlot);
            }

            Function1 footerSlot = (Function1) rememberedSlot;
            composer.endReplaceableGroup();
            // Passes the two composable slots as Function2 and the three remembered callbacks as
            // Function1, with 27648 as the changed flags.
            WidgetUtils.WidgetSetting(exploreItem, isEnabled, isChecked, (kotlin.jvm.functions.Function2) activity1, (kotlin.jvm.functions.Function2) activity2, headerSlot, bodySlot, footerSlot, composer, 27648);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }

            result = Unit.INSTANCE;
        }

        return result;
    }
}
