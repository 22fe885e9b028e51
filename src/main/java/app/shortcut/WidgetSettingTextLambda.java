/*
 * Composable text slot that shows the current string in a captured State through
 * ShortcutToolKt.ShortcutSelectedText. Its three kinds render identically and differ only in the
 * trace key and the source location they report, which name three separate places in the widget
 * setting screen. Because the value is read inside the body, a change to the State recomposes just
 * this slot.
 */
package app.shortcut;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.State;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class WidgetSettingTextLambda implements Function2 {
    /**
     * Read on every run rather than copied, so the text follows the State's latest value. A
     * non-String value fails the cast.
     */
    public final State $valueState$delegate;
    /**
     * Picks only the trace key and location: 0, 1, or anything else.
     */
    public final int kind;

    public WidgetSettingTextLambda(State state, int i) {
        this.kind = i;
        this.$valueState$delegate = state;
    }

    @Override
    public Object invoke(Object p1, Object p2) {
        int changed;
        Composer composer;
        switch (this.kind) {
            case 0:
                composer = (Composer) p1;
                changed = ((Number) p2).intValue();
                // When no input changed and the composer may skip, the previous text is kept
                // without reading the State.
                if ((changed & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    // The tracing calls run only while a trace is active, and they bracket the
                    // text call in pairs.
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-747645608, changed, -1, "io.belvinor.android.box.ui.shortcut.ShortcutToolWidgetSetting.<anonymous>.<anonymous>.<anonymous> (ShortcutTool.kt:176)");
                    }
                    ShortcutToolKt.ShortcutSelectedText((String) this.$valueState$delegate.getValue(), composer, 0);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                }
                return Unit.INSTANCE;
            case 1:
                composer = (Composer) p1;
                changed = ((Number) p2).intValue();
                // Same skip rule and same output as kind 0.
                if ((changed & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-1071629119, changed, -1, "io.belvinor.android.box.ui.shortcut.ShortcutToolWidgetSetting.<anonymous>.<anonymous>.<anonymous> (ShortcutTool.kt:184)");
                    }
                    ShortcutToolKt.ShortcutSelectedText((String) this.$valueState$delegate.getValue(), composer, 0);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                }
                return Unit.INSTANCE;
            default:
                composer = (Composer) p1;
                changed = ((Number) p2).intValue();
                // Fallback for every kind other than 0 and 1, including negative values.
                if ((changed & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-55408992, changed, -1, "io.belvinor.android.box.ui.shortcut.ShortcutToolWidgetSetting.<anonymous>.<anonymous>.<anonymous> (ShortcutTool.kt:192)");
                    }
                    ShortcutToolKt.ShortcutSelectedText((String) this.$valueState$delegate.getValue(), composer, 0);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                }
                return Unit.INSTANCE;
        }
    }
}
