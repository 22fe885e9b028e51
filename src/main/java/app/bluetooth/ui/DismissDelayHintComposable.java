/*
 * Stateless composable body, shared through its single instance, that draws the dismiss-delay hint
 * string as 14 sp text in the light_brown colour resource. ComposableSingletons wraps it as
 * dismissDelayHintLambda.
 */
package app.bluetooth.ui;

import app.compose.TextKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.res.ColorResources_androidKt;
import androidx.compose.ui.res.StringResources_androidKt;
import androidx.compose.ui.unit.TextUnitKt;

import com.bradalor.birth.R;

public final class DismissDelayHintComposable implements kotlin.jvm.functions.Function2 {
    public static final DismissDelayHintComposable instance = new DismissDelayHintComposable();

    @Override
    public final Object invoke(Object p1, Object p2) {
        Composer composer = (Composer) p1;
        int changed = ((Number) p2).intValue();

        // When the low two bits of changed equal 2 and the composer allows skipping, the earlier
        // output is kept and no text is emitted. Otherwise the text is drawn.
        if ((changed & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            // The trace start and end calls bracket the text, so the emitted text falls inside a
            // single named trace section.
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(1658021208, changed, -1,
                        "io.belvinor.android.box.ui.bluetooth.compose.ComposableSingletons$BluetoothHeadsetKt.lambda-2.<anonymous> (BluetoothHeadset.kt:980)");
            }

            String hint = StringResources_androidKt.stringResource(R.string.dialog_dismiss_delay_hint, composer, 6);
            long fontSize = TextUnitKt.getSp(14);
            TextKt.Text__4IGK_g(hint, null,
            ColorResources_androidKt.colorResource(R.color.light_brown, composer, 6),
            fontSize, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 3072, 0, 131058);

            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }

        return kotlin.Unit.INSTANCE;
    }
}
