/*
 * Content lambda that shows one explore item through SubmitKt.SubmitWidget for three call sites,
 * selected by kind. Every branch does the same thing. It skips when the composer allows; otherwise
 * it traces if tracing is on and calls SubmitWidget with the captured item, flags and callbacks.
 * The branches differ only in trace key and label, so kind changes tracing output, not what is
 * shown.
 */
package app.ui.components;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function1;
import io.belvinor.android.box.data.ExploreItemData;
import kotlin.Unit;

public final class WidgetSettingContent implements Function2 {
    // selects which call site of the widget setting this lambda belongs to
    public final int kind;
    public final boolean enabled;
    public final Function1 onDismiss;
    public final Function1 onClick;
    public final Function1 onLongClick;
    public final boolean editable;
    public final ExploreItemData exploreItem;

    /**
     * kind is the last parameter but is stored first. The other values go straight into final
     * fields and never change afterwards.
     */
    public WidgetSettingContent(ExploreItemData exploreItemData, boolean enabled, boolean editable, Function1 onClick, Function1 onLongClick, Function1 onDismiss, int kind) {
        this.kind = kind;
        this.exploreItem = exploreItemData;
        this.enabled = enabled;
        this.editable = editable;
        this.onClick = onClick;
        this.onLongClick = onLongClick;
        this.onDismiss = onDismiss;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        // 0 and 1 have their own trace labels; every other value, negative ones included, takes
        // the default branch.
        switch (this.kind) {
            case 0:
                Composer composer = (Composer) composerArg;
                int intValue = ((Number) changedArg).intValue();
                // Example: a changed value of 10 gives 10 & 3 = 2, so a skipping composer jumps to
                // the group end. A value of 9 gives 1, and SubmitWidget is called.
                if ((intValue & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(177932637, intValue, -1, "io.belvinor.android.box.ui.compose.components.WidgetSetting.<anonymous> (WidgetSetting.kt:191)");
                    }
                    // The first and sixth arguments are null, the changed flags are 0, and the
                    // last int is 33. All three branches use these same fixed values, so a change
                    // to this call has to be made in each branch.
                    SubmitKt.SubmitWidget(null, this.exploreItem, this.enabled, this.editable, this.onClick, null, this.onLongClick, this.onDismiss, composer, 0, 33);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                }
                return Unit.INSTANCE;
            case 1:
                Composer composer2 = (Composer) composerArg;
                int intValue2 = ((Number) changedArg).intValue();
                if ((intValue2 & 3) == 2 && composer2.getSkipping()) {
                    composer2.skipToGroupEnd();
                } else {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-1541181830, intValue2, -1, "io.belvinor.android.box.ui.compose.components.WidgetSetting.<anonymous> (WidgetSetting.kt:110)");
                    }
                    SubmitKt.SubmitWidget(null, this.exploreItem, this.enabled, this.editable, this.onClick, null, this.onLongClick, this.onDismiss, composer2, 0, 33);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                }
                return Unit.INSTANCE;
            // Covers kind 2 and every other value not matched above.
            default:
                Composer composer3 = (Composer) composerArg;
                int intValue3 = ((Number) changedArg).intValue();
                if ((intValue3 & 3) == 2 && composer3.getSkipping()) {
                    composer3.skipToGroupEnd();
                } else {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-683998825, intValue3, -1, "io.belvinor.android.box.ui.setting.WidgetSetting.<anonymous> (WidgetSetting.kt:38)");
                    }
                    SubmitKt.SubmitWidget(null, this.exploreItem, this.enabled, this.editable, this.onClick, null, this.onLongClick, this.onDismiss, composer3, 0, 33);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                }
                return Unit.INSTANCE;
        }
    }
}
