/*
 * Supplies the composable content for the Bluetooth upload activity in two levels, chosen by
 * caseIndex. The default case wraps everything in BoxTheme, passing a new UploadActivityContent
 * with index 0 as its content. Case 0 then remembers two HeaderContent callbacks, indices 0 and 1,
 * bound to the activity, and hands them to BluetoothUploadKt.uploadScreen. Both levels skip their
 * body when Compose reports unchanged input and the composer is skipping.
 */
package app.bluetooth;

import theme.BoxThemeKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import io.belvinor.android.box.ui.bluetooth.BluetoothUploadActivity;

import app.bluetooth.ui.BluetoothUploadKt;

import theme.ThemeColorsKey;

public final class UploadActivityContent implements kotlin.jvm.functions.Function2 {
    public final BluetoothUploadActivity activity;
    /**
     * A value of 0 renders the inner upload screen, and any other value renders the outer themed
     * wrapper.
     */
    public final int caseIndex;
    public UploadActivityContent(BluetoothUploadActivity bluetoothUploadActivity, int i) {
        this.caseIndex = i;
        activity = bluetoothUploadActivity;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (caseIndex) {
            case 0:
                Composer composer = (Composer) obj;
                int intValue = ((Number) obj2).intValue();
                if ((intValue & 3) != 2 || !composer.getSkipping()) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(413123359, intValue, -1, "io.belvinor.android.box.ui.bluetooth.BluetoothUploadActivity.onCreate.<anonymous>.<anonymous> (BluetoothUploadActivity.kt:40)");
                    }
                    composer.startReplaceableGroup(957959473);
                    BluetoothUploadActivity bluetoothUploadActivity = this.activity;
                    // The callback is rebuilt only if the activity instance changed or nothing has
                    // been remembered yet. Otherwise the stored HeaderContent is reused, so
                    // uploadScreen gets the same lambda across recompositions.
                    boolean changedInstance = composer.changedInstance(bluetoothUploadActivity);
                    Object rememberedValue = composer.rememberedValue();
                    if (changedInstance || rememberedValue == Composer.Companion.getEmpty()) {
                        rememberedValue = new HeaderContent(bluetoothUploadActivity, 0);
                        composer.updateRememberedValue(rememberedValue);
                    }
                    kotlin.jvm.functions.Function0 function0 = (kotlin.jvm.functions.Function0) rememberedValue;
                    composer.endReplaceableGroup();
                    // A second remembered slot, in its own group, holds HeaderContent index 1.
                    // Remembered values are matched by position, so these two groups must keep
                    // this order.
                    composer.startReplaceableGroup(957962014);
                    boolean changedInstance2 = composer.changedInstance(bluetoothUploadActivity);
                    Object rememberedValue2 = composer.rememberedValue();
                    if (changedInstance2 || rememberedValue2 == Composer.Companion.getEmpty()) {
                        rememberedValue2 = new HeaderContent(bluetoothUploadActivity, 1);
                        composer.updateRememberedValue(rememberedValue2);
                    }
                    kotlin.jvm.functions.Function0 function02 = (kotlin.jvm.functions.Function0) rememberedValue2;
                    composer.endReplaceableGroup();
                    // The index 0 callback is passed before the index 1 callback, and null is
                    // passed as the first argument.
                    BluetoothUploadKt.uploadScreen(null, function0, function02, composer, 0, 1);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    composer.skipToGroupEnd();
                }
                return kotlin.Unit.INSTANCE;
            default:
                Composer composer2 = (Composer) obj;
                int intValue2 = ((Number) obj2).intValue();
                if ((intValue2 & 3) != 2 || !composer2.getSkipping()) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-2111136365, intValue2, -1, "io.belvinor.android.box.ui.bluetooth.BluetoothUploadActivity.onCreate.<anonymous> (BluetoothUploadActivity.kt:39)");
                    }
                    // The key 413123359 is the same one case 0 uses for its trace, and the lambda
                    // it wraps is this class with index 0, which produces the inner screen.
                    BoxThemeKt.BoxTheme(null, (kotlin.jvm.functions.Function2) ComposableLambdaKt.composableLambda(composer2, 413123359, true, new UploadActivityContent(this.activity, 0)), composer2, 48);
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
