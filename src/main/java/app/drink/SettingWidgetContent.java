/*
 * Provides the selector content for two widget settings, chosen by kind. Kind 0 shows a
 * SignRepeatSelector over the captured index and callback. The default kind shows a three-option
 * text selector and adapts the callback through a remembered WidgetCallbackInvoker. Both branches
 * skip their body when the changed mask reports no change and the composer allows skipping.
 */
package app.drink;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.res.StringResources_androidKt;

import com.bradalor.birth.R;

import java.util.List;

import app.ui.components.SelectorsKt;
import app.bluetooth.ui.WidgetCallbackInvoker;
import sign.SignRepeatKt;

public final class SettingWidgetContent implements kotlin.jvm.functions.Function2 {
    public final int kind;
    /**
     * Passed to the selector as its current choice. In the default kind it matches one of the
     * three options only for values 0 to 2.
     */
    public final int selectedIndex;
    public final kotlin.jvm.functions.Function1 onSelect;

    /**
     * The constructor takes the selected index first and the kind second, unlike the field order.
     */
    public SettingWidgetContent(int i, int i2, kotlin.jvm.functions.Function1 function1) {
        this.kind = i2;
        this.selectedIndex = i;
        this.onSelect = function1;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
                Composer composer = (Composer) obj;
                int iIntValue = ((Number) obj2).intValue();
                if ((iIntValue & 3) != 2 || !composer.getSkipping()) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(1932717035, iIntValue, -1, "io.belvinor.android.box.ui.drink.JalteRioSetting.<anonymous>.<anonymous> (DrinkSetting.kt:106)");
                    }
                    // The leading null is paired with default mask 1, so the selector's first
                    // parameter uses its default value.
                    SignRepeatKt.SignRepeatSelector(null, this.selectedIndex, 1, 8, this.onSelect, composer, 3456, 1);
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
                        ComposerKt.traceEventStart(-1475049281, iIntValue2, -1, "io.belvinor.android.box.ui.sign.SignWidgetSetting.<anonymous>.<anonymous> (SignSetting.kt:238)");
                    }
                    // The options are resolved as localized strings on each composition, in the
                    // order none, every week, every month. So index 1 selects every week.
                    List listListOf = kotlin.collections.CollectionsKt.listOf(new String[]{StringResources_androidKt.stringResource(R.string.none, composer2, 6), StringResources_androidKt.stringResource(R.string.every_week, composer2, 6), StringResources_androidKt.stringResource(R.string.every_month, composer2, 6)});
                    kotlin.jvm.functions.Function1 flowGroup = this.onSelect;
                    composer2.startReplaceableGroup(-1228207724);
                    // The adapter is rebuilt only when onSelect changes. Otherwise the same
                    // instance is reused, so FlowTextSelector receives an unchanged callback
                    // across recompositions.
                    boolean zChanged = composer2.changed(flowGroup);
                    Object objRememberedValue = composer2.rememberedValue();
                    if (zChanged || objRememberedValue == Composer.Companion.getEmpty()) {
                        objRememberedValue = new WidgetCallbackInvoker(flowGroup, 8);
                        composer2.updateRememberedValue(objRememberedValue);
                    }
                    composer2.endReplaceableGroup();
                    // FlowTextSelector takes a Function2 callback rather than the captured
                    // Function1, which is why onSelect is wrapped in the adapter.
                    SelectorsKt.FlowTextSelector(null, listListOf, this.selectedIndex, (kotlin.jvm.functions.Function2) objRememberedValue, composer2, 0, 1);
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
