/*
 * Provides two shared composable bodies, selected by kind and wired into ComposableSingletons.
 * Kind 1 provides EmptyIndication as the local indication and renders summaryLambda2, which is the
 * kind 0 body. Kind 0 renders BoxTheme around summaryLambda, which wraps ObreNiaScreen.instance.
 * Both bodies read the ComposableSingletons fields only when invoked, so those fields are already
 * set by then.
 */
package app.obrenia.ui;

import theme.BoxThemeKt;
import androidx.compose.foundation.IndicationKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.CompositionLocalKt;
import androidx.compose.runtime.ProvidedValue;

import theme.ThemeColorsKey;

import app.ui.base.EmptyIndication;

import kotlin.Unit;

public final class ComposableSingletonFactory implements kotlin.jvm.functions.Function2 {
    /**
     * Kind 0, the body behind summaryLambda2.
     */
    public static final ComposableSingletonFactory defaultInstance = new ComposableSingletonFactory(0);
    public static final ComposableSingletonFactory secondInstance = new ComposableSingletonFactory(1);
    /**
     * Any value other than 0 runs the kind 1 body.
     */
    public final int kind;

    public ComposableSingletonFactory(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object first, Object second) {
        switch (this.kind) {
            case 0:
                Composer composer = (Composer) first;
                int intValue = ((Number) second).intValue();
                // When the low two bits of the changed flags equal 2 and the composer is skipping,
                // the group is skipped and the earlier output stays.
                if ((intValue & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    if (ComposerKt.isTraceInProgress()) {
                        // The trace key equals the key that summaryLambda2 is registered with.
                        ComposerKt.traceEventStart(744830620, intValue, -1, "io.belvinor.android.box.ui.obrenia.ComposableSingletons$ObreNiaActivityKt.lambda-2.<anonymous> (ObreNiaActivity.kt:42)");
                    }
                    BoxThemeKt.BoxTheme(null, (kotlin.jvm.functions.Function2) ComposableSingletons.summaryLambda, composer, 48);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                }
                return Unit.INSTANCE;
            default:
                Composer composer2 = (Composer) first;
                int intValue2 = ((Number) second).intValue();
                if ((intValue2 & 3) == 2 && composer2.getSkipping()) {
                    composer2.skipToGroupEnd();
                } else {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(1631109596, intValue2, -1, "io.belvinor.android.box.ui.obrenia.ComposableSingletons$ObreNiaActivityKt.lambda-3.<anonymous> (ObreNiaActivity.kt:39)");
                    }
                    // Every indication inside this content resolves to EmptyIndication unless a
                    // nested provider overrides it.
                    CompositionLocalKt.CompositionLocalProvider(IndicationKt.getLocalIndication().provides(EmptyIndication.INSTANCE), (kotlin.jvm.functions.Function2) ComposableSingletons.summaryLambda2, composer2, ProvidedValue.$stable | 48);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                }
                return Unit.INSTANCE;
        }
    }
}
