/*
 * Builds the Compose content of the type switch settings screen in two nested layers selected by
 * kind. Any kind other than 0 is the outer layer: it calls BoxTheme with a new instance of this
 * class at kind 0, registered as a composable lambda under key -638671841. Kind 0 is the inner
 * layer: it remembers a ThunkAction bound to the activity and passes it as onBack to
 * zenteNixTypeSwitchSetting. Both layers skip their body when Compose reports that nothing has
 * changed.
 */
package app.zentenix.ui2;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import app.debug2.ThunkAction;
import theme.BoxThemeKt;

import io.belvinor.android.box.ui.zenteNix.ZenteNixTypeSwitchSettingActivity;

public final class ZenteNixSettingsContent implements kotlin.jvm.functions.Function2 {
    public final int kind;
    public final ZenteNixTypeSwitchSettingActivity activity;

    public ZenteNixSettingsContent(final ZenteNixTypeSwitchSettingActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public Object invoke(final Object composer, final Object changed) {
        final Composer $composer = (Composer) composer;
        final int k = ((Number) changed).intValue();
        switch (this.kind) {
            default:
                // When the low two bits equal 2 and the composer is skipping, the caller reported
                // no change. The whole group is then reused and nothing inside runs.
                if ((k & 3) == 2 && $composer.getSkipping()) {
                    $composer.skipToGroupEnd();
                } else {
                    // Trace start and end are emitted only while a trace is recording, and they
                    // always come in pairs.
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-1904615021, k, -1, "io.belvinor.android.box.ui.zenteNix.ZenteNixTypeSwitchSettingActivity.onCreate.<anonymous> (ZenteNixTypeSwitchSettingActivity.kt:18)");
                    }

                    final ZenteNixTypeSwitchSettingActivity activity = this.activity;
                    final ZenteNixSettingsContent zenteNixSettingsContent = new ZenteNixSettingsContent(activity, 0);

                    // The key passed here is the same one the inner layer uses for its trace
                    // start, linking the lambda to the kind 0 body. The value 48 is the changed
                    // mask handed to BoxTheme.
                    BoxThemeKt.BoxTheme(null, (kotlin.jvm.functions.Function2) ComposableLambdaKt.composableLambda($composer, -638671841, true, zenteNixSettingsContent), $composer, 48);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                }
                break;
            case 0:
                if ((k & 3) == 2 && $composer.getSkipping()) {
                    $composer.skipToGroupEnd();
                } else {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-638671841, k, -1, "io.belvinor.android.box.ui.zenteNix.ZenteNixTypeSwitchSettingActivity.onCreate.<anonymous>.<anonymous> (ZenteNixTypeSwitchSettingActivity.kt:19)");
                    }

                    // The replaceable group keeps the remembered slot at a stable position across
                    // recompositions.
                    $composer.startReplaceableGroup(-1348412509);
                    final ZenteNixTypeSwitchSettingActivity activity = this.activity;

                    final boolean changedInstance = $composer.changedInstance(activity);
                    Object value = $composer.rememberedValue();

                    // A new ThunkAction is built only on first composition or when the activity
                    // instance changes. Otherwise the remembered one is reused, which keeps onBack
                    // the same object across recompositions.
                    if (changedInstance || value == Composer.Companion.getEmpty()) {

                        value = new ThunkAction(activity, 26);

                        $composer.updateRememberedValue(value);

                    }
                    final kotlin.jvm.functions.Function0 onBack = (kotlin.jvm.functions.Function0) value;
                    $composer.endReplaceableGroup();

                    // The trailing 0 and 1 are the changed and default masks. Bit 0 of the default
                    // mask tells the callee to use its own default for the first, null, argument.
                    ZenteNixTypeSwitchSettingKt.zenteNixTypeSwitchSetting(null, onBack, $composer, 0, 1);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }

                }

                break;

        }
        return kotlin.Unit.INSTANCE;
    }
}
