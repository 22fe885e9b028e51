/*
 * Supplies Compose content for the upload activity, with two lambda kinds chosen by the kind
 * field. Any kind other than 0 wraps the screen in BoxTheme and passes a composable lambda that is
 * a new instance of this class with kind 0. Kind 0 builds dismiss and success callbacks over the
 * activity and hands them to the charging upload screen. Both branches skip their work when the
 * composer reports that nothing changed.
 */
package app.callbacks;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import io.belvinor.android.box.ui.charging.LorlaZaUploadActivity;

import app.charging.compose.ChargingUploadScreen;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function0;

import kotlin.Unit;

import theme.BoxThemeKt;

public final class UploadActivityContent implements Function2 {
    /**
     * 0 selects the inner screen content; any other value selects the themed outer wrapper.
     */
    public final int kind;
    public final LorlaZaUploadActivity activity;

    public UploadActivityContent(LorlaZaUploadActivity lorlaZaUploadActivity, int i) {
        this.kind = i;
        this.activity = lorlaZaUploadActivity;
    }

    @Override
    public final Object invoke(Object composer, Object flags) {
        int i = this.kind;
        Composer composer2 = (Composer) composer;
        int intValue = ((Number) flags).intValue();
        LorlaZaUploadActivity lorlaZaUploadActivity = this.activity;
        switch (i) {
            case 0:
                // Low two bits equal to 2 mean the inputs are unchanged, so a skipping composer
                // reuses the previous output; for example flags 6 give 6 & 3 = 2 and skip, while
                // flags 1 give 1 and recompose.
                if ((intValue & 3) == 2 && composer2.getSkipping()) {
                    composer2.skipToGroupEnd();
                } else {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-1834200042, intValue, -1, "io.belvinor.android.box.ui.charging.LorlaZaUploadActivity.onCreate.<anonymous>.<anonymous> (LorlaZaUploadActivity.kt:32)");
                    }
                    // Each callback lives in its own replaceable group with a distinct key, so its
                    // remembered slot is found again on the next recomposition.
                    composer2.startReplaceableGroup(-1649978561);
                    boolean changedInstance = composer2.changedInstance(lorlaZaUploadActivity);
                    Object rememberedValue = composer2.rememberedValue();
                    // The LoginCheckAction is rebuilt only when the activity instance changed or
                    // the slot is still empty; otherwise the remembered one is reused, which keeps
                    // the callback identity stable across recompositions.
                    if (changedInstance || rememberedValue == Composer.Companion.getEmpty()) {
                        rememberedValue = new LoginCheckAction(lorlaZaUploadActivity, 0);
                        composer2.updateRememberedValue(rememberedValue);
                    }
                    Function0 onDismiss = (Function0) rememberedValue;
                    composer2.endReplaceableGroup();
                    composer2.startReplaceableGroup(-1649976372);
                    boolean changedInstance2 = composer2.changedInstance(lorlaZaUploadActivity);
                    Object rememberedValue2 = composer2.rememberedValue();
                    if (changedInstance2 || rememberedValue2 == Composer.Companion.getEmpty()) {
                        // Same memoization as above, with LoginCheckAction code 1 used as the
                        // success callback.
                        rememberedValue2 = new LoginCheckAction(lorlaZaUploadActivity, 1);
                        composer2.updateRememberedValue(rememberedValue2);
                    }
                    Function0 onSuccess = (Function0) rememberedValue2;
                    composer2.endReplaceableGroup();
                    ChargingUploadScreen.chargingUpload(null, onDismiss, onSuccess, composer2, 0);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                }
                return Unit.INSTANCE;
            default:
                // Same skip test as the inner branch, applied to the outer theme wrapper.
                if ((intValue & 3) == 2 && composer2.getSkipping()) {
                    composer2.skipToGroupEnd();
                } else {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(283820834, intValue, -1, "io.belvinor.android.box.ui.charging.LorlaZaUploadActivity.onCreate.<anonymous> (LorlaZaUploadActivity.kt:31)");
                    }
                    // The key -1834200042 matches the trace key the kind-0 branch reports, and
                    // true makes the lambda tracked so its content can be updated in place; the
                    // flag value 48 is passed to BoxTheme as given.
                    BoxThemeKt.BoxTheme(null, (kotlin.jvm.functions.Function2) ComposableLambdaKt.composableLambda(composer2, -1834200042, true, new UploadActivityContent(lorlaZaUploadActivity, 0)), composer2, 48);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                }
                return Unit.INSTANCE;
        }
    }
}
