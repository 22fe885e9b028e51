/*
 * Renders one of the two content slots of a WidgetSettingHandler: caseIndex 0 calls its preview,
 * and any other value calls its setting. Both branches share the same skip check and trace
 * bracketing. Each passes 0 as the changed flags to the handler.
 */
package app.setting.compose;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import kotlin.Unit;

import kotlin.jvm.functions.Function2;

import app.theme.WidgetSettingHandler;

public final class ContentSlotLambda implements Function2 {
    public final int caseIndex;
    /**
     * Handler whose preview or setting composable this lambda calls; SettingContentLambda makes
     * one instance per slot, and both share the same handler.
     */
    public final WidgetSettingHandler content;

    public ContentSlotLambda(WidgetSettingHandler content, int caseIndex) {
        this.caseIndex = caseIndex;
        this.content = content;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        // 0 renders the preview slot, anything else the setting slot
        switch (caseIndex) {
            case 0: {
                Composer composer = (Composer) p1;
                int changed = ((Number) p2).intValue();
                Object result;
                // Skips the preview only when the low two bits of changed are 2 and the composer
                // can skip; the setting branch below uses the same test.
                if ((changed & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                    result = Unit.INSTANCE;
                } else {
                    if (ComposerKt.isTraceInProgress()) {
                        // Trace key 1331236007 matches the composable key SettingContentLambda
                        // gives the preview slot.
                        ComposerKt.traceEventStart(1331236007, changed, -1, "io.belvinor.android.box.ui.setting.WidgetSettingActivity.onCreate.<anonymous>.<anonymous>.<anonymous>.<anonymous> (WidgetSettingActivity.kt:46)");
                    }

                    content.preview(composer, 0);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }

                    result = Unit.INSTANCE;
                }

                return result;
            }
            default: {
                Composer composer = (Composer) p1;
                int changed = ((Number) p2).intValue();
                Object result;
                if ((changed & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                    result = Unit.INSTANCE;
                } else {
                    if (ComposerKt.isTraceInProgress()) {
                        // Trace key 1877628648 matches the composable key SettingContentLambda
                        // gives the setting slot.
                        ComposerKt.traceEventStart(1877628648, changed, -1, "io.belvinor.android.box.ui.setting.WidgetSettingActivity.onCreate.<anonymous>.<anonymous>.<anonymous>.<anonymous> (WidgetSettingActivity.kt:47)");
                    }

                    content.setting(composer, 0);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }

                    result = Unit.INSTANCE;
                }

                return result;
            }
        }
    }
}
