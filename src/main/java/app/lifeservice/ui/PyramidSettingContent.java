/*
 * Composable content for the pyramid setting row that draws a 52 by 26 switch through
 * DetailScreen.SwitchButton. The switch shows as on only when both the enabledState value and the
 * view model's lifeServiceOpen value are true. Its toggle handler is a LifeServiceActionHandler
 * kept in the composer's remembered slot. That handler is rebuilt only when the state, context or
 * view model changes.
 */
package app.lifeservice.ui;

import android.content.Context;

import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.State;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.unit.Dp;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class PyramidSettingContent implements Function2 {
    public final Context context;
    public final State enabledState;
    public final LifeServiceViewModel viewModel;

    public PyramidSettingContent(LifeServiceViewModel viewModel, State enabledState, Context context) {
        this.viewModel = viewModel;
        this.enabledState = enabledState;
        this.context = context;
    }

    @Override
    public final Object invoke(Object composer, Object selector) {
        Composer composer2 = (Composer) composer;
        int i = ((Number) selector).intValue();
        // nothing changed and the composer allows skipping
        if ((i & 3) == 2 && composer2.getSkipping()) {
            composer2.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1221796641, i, -1, "io.belvinor.android.box.pyramid.PyramidSetting.<anonymous>.<anonymous>.<anonymous> (PyramidSettingActivity.kt:146)");
            }
            Modifier modifierSize_VpY3zN4 = PyramidSettingScreenKt.sizeDp(Modifier.Companion, 52, 26);
            State state = enabledState;
            // Both values must be true: enabled true with lifeServiceOpen false gives an off
            // switch.
            boolean z2 = ((Boolean) state.getValue()).booleanValue() && ((Boolean) viewModel.lifeServiceOpen.getValue()).booleanValue();

            // The replaceable group brackets the remember step so its slot stays matched across
            // recompositions.
            composer2.startReplaceableGroup(2042450524);
            boolean changed = composer2.changed(state) | composer2.changedInstance(context) | composer2.changedInstance(viewModel);

            LifeServiceViewModel viewModel2 = viewModel;
            Object rememberedValue = composer2.rememberedValue();

            // A handler is built on first composition, when the slot still holds the empty marker,
            // and again whenever any of the three inputs changed; otherwise the stored instance is
            // reused so the switch keeps the same callback.
            if (changed || rememberedValue == Composer.Companion.getEmpty()) {
                rememberedValue = new LifeServiceActionHandler(context, viewModel2, state, 0);
                composer2.updateRememberedValue(rememberedValue);
            }
            composer2.endReplaceableGroup();
            DetailScreen.SwitchButton(6, composer2, modifierSize_VpY3zN4, (Function2) rememberedValue, z2);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        return Unit.INSTANCE;
    }
}
