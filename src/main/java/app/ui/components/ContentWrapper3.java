/*
 * Wraps a three-argument composable content lambda so it can be skipped when its argument has not
 * changed, following the usual Compose change-flag pattern. invoke receives the argument, the
 * composer and an int of change flags. caseIndex only selects which trace event is reported; the
 * three branches otherwise do the same work. When the content runs, it gets the argument, the
 * composer and only the argument's flag bits.
 */
package app.ui.components;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;

public final class ContentWrapper3 implements Function3 {
    public final int caseIndex;
    public final Function3 content;

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        // The branches differ only in the trace key and label passed to traceEventStart.
        switch (this.caseIndex) {
            case 0:
                Composer composer = (Composer) obj2;
                int num = ((Number) obj3).intValue();
                int flags = num;
                // Marks the slot argument as changed (4) or unchanged (2) unless the caller already knows
                int dirty = (num & 6) == 0 ? flags | (((num & 8) == 0 ? composer.changed(obj) : composer.changedInstance(obj)) ? 4 : 2) : flags;
                // The group is skipped only when the masked bits equal 18 and the composer is
                // skipping. Example: num 16 with changed(obj) false gives dirty 16|2 = 18, and 18
                // & 19 = 18, so it skips. num 0 gives dirty 2, which is not 18, so content runs.
                if ((dirty & 19) != 18 || !composer.getSkipping()) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-1255501066, dirty, -1, "io.belvinor.android.box.ui.compose.components.HorizontalPagerPreview.<anonymous>.<anonymous> (Pagers.kt:121)");
                    }
                    // dirty & 14 keeps just the three bits for the argument and drops the rest.
                    this.content.invoke(obj, composer, dirty & 14);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    // skipToGroupEnd leaves this group's earlier output in place instead of
                    // emitting it again.
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            case 1:
                Composer composer2 = (Composer) obj2;
                int num2 = ((Number) obj3).intValue();
                int flags2 = num2;
                int dirty2 = (num2 & 6) == 0 ? flags2 | (((num2 & 8) == 0 ? composer2.changed(obj) : composer2.changedInstance(obj)) ? 4 : 2) : flags2;
                if ((dirty2 & 19) != 18 || !composer2.getSkipping()) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-588888854, dirty2, -1, "io.belvinor.android.box.ui.compose.components.WidgetSetting.<anonymous>.<anonymous>.<anonymous> (WidgetSetting.kt:77)");
                    }
                    this.content.invoke(obj, composer2, dirty2 & 14);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    composer2.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            default:
                Composer composer3 = (Composer) obj2;
                int num3 = ((Number) obj3).intValue();
                int flags3 = num3;
                int dirty3 = (num3 & 6) == 0 ? flags3 | (((num3 & 8) == 0 ? composer3.changed(obj) : composer3.changedInstance(obj)) ? 4 : 2) : flags3;
                if ((dirty3 & 19) != 18 || !composer3.getSkipping()) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-2078603027, dirty3, -1, "io.belvinor.android.box.ui.compose.components.WidgetSetting.<anonymous>.<anonymous>.<anonymous> (WidgetSetting.kt:161)");
                    }
                    this.content.invoke(obj, composer3, dirty3 & 14);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    composer3.skipToGroupEnd();
                }
                return Unit.INSTANCE;
        }
    }

    /**
     * function3 is the wrapped content; i selects the trace case, meaning 0, 1 or any other value.
     */
    public ContentWrapper3(Function3 function3, int i) {
        this.caseIndex = i;
        this.content = function3;
    }
}
