/*
 * Captures every argument of one call to the headset settings composable so Compose can replay
 * that call when its scope restarts. The constructor copies 31 values and four flag words into
 * fields in order, and invoke passes them back in the same positions together with the Composer it
 * receives. Nothing is computed or checked here; the screen's state arrives only through the
 * BluetoothSettingUiState, strings, switches and callbacks held in the fields.
 */
package app.bluetooth.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

public final class ScreenRecomposer implements kotlin.jvm.functions.Function2 {
    public final Modifier f$0;
    /**
     * Screen state from the captured call; because the fields are final, a replay reuses these
     * values, and only a new instance brings new ones.
     */
    public final BluetoothSettingUiState f$1;
    public final String f$2;
    public final String f$3;
    public final boolean f$4;
    public final boolean f$5;
    public final boolean f$6;
    public final boolean f$7;
    public final boolean f$8;
    public final kotlin.jvm.functions.Function1 f$9;
    public final kotlin.jvm.functions.Function0 f$10;
    public final kotlin.jvm.functions.Function0 f$11;
    public final kotlin.jvm.functions.Function0 f$12;
    public final kotlin.jvm.functions.Function0 f$13;
    public final kotlin.jvm.functions.Function0 f$14;
    public final kotlin.jvm.functions.Function0 f$15;
    public final kotlin.jvm.functions.Function0 f$16;
    public final kotlin.jvm.functions.Function0 f$17;
    public final kotlin.jvm.functions.Function0 f$18;
    public final boolean f$19;
    public final String f$20;
    public final kotlin.jvm.functions.Function0 f$21;
    public final String f$22;
    public final kotlin.jvm.functions.Function0 f$23;
    public final kotlin.jvm.functions.Function0 f$24;
    public final kotlin.jvm.functions.Function0 f$25;
    public final kotlin.jvm.functions.Function1 f$26;
    public final kotlin.jvm.functions.Function0 f$27;
    public final kotlin.jvm.functions.Function1 f$28;
    public final kotlin.jvm.functions.Function1 f$29;
    public final boolean f$30;
    /**
     * Four change-flag words follow the 31 arguments; Compose packs the change state of each
     * parameter into ints, so a parameter list this long needs more than one word.
     */
    public final int f$31;
    public final int f$32;
    public final int f$33;
    public final int f$34;

    public ScreenRecomposer(Modifier modifier, BluetoothSettingUiState bluetoothSettingUiState, String str, String str2, boolean z, boolean z2, boolean z3, boolean z4, boolean z5, kotlin.jvm.functions.Function1 function1, kotlin.jvm.functions.Function0 function0, kotlin.jvm.functions.Function0 function02, kotlin.jvm.functions.Function0 function03, kotlin.jvm.functions.Function0 function04, kotlin.jvm.functions.Function0 function05, kotlin.jvm.functions.Function0 function06, kotlin.jvm.functions.Function0 function07, kotlin.jvm.functions.Function0 function08, kotlin.jvm.functions.Function0 function09, boolean z6, String str3, kotlin.jvm.functions.Function0 function010, String str4, kotlin.jvm.functions.Function0 function011, kotlin.jvm.functions.Function0 function012, kotlin.jvm.functions.Function0 function013, kotlin.jvm.functions.Function1 function14, kotlin.jvm.functions.Function0 function015, kotlin.jvm.functions.Function1 function16, kotlin.jvm.functions.Function1 function17, boolean z7, int i, int i2, int i3, int i4) {
        this.f$0 = modifier;
        this.f$1 = bluetoothSettingUiState;
        this.f$2 = str;
        this.f$3 = str2;
        this.f$4 = z;
        this.f$5 = z2;
        this.f$6 = z3;
        this.f$7 = z4;
        this.f$8 = z5;
        this.f$9 = function1;
        this.f$10 = function0;
        this.f$11 = function02;
        this.f$12 = function03;
        this.f$13 = function04;
        this.f$14 = function05;
        this.f$15 = function06;
        this.f$16 = function07;
        this.f$17 = function08;
        this.f$18 = function09;
        this.f$19 = z6;
        this.f$20 = str3;
        this.f$21 = function010;
        this.f$22 = str4;
        this.f$23 = function011;
        this.f$24 = function012;
        this.f$25 = function013;
        this.f$26 = function14;
        this.f$27 = function015;
        this.f$28 = function16;
        this.f$29 = function17;
        this.f$30 = z7;
        this.f$31 = i;
        this.f$32 = i2;
        this.f$33 = i3;
        this.f$34 = i4;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        // Only the first flag word gets bit 0 or-ed in as the force marker; the other three pass
        // through updateChangedFlags as saved. The argument order must match HeadsetSetting
        // exactly, because many neighbours share a type, such as f$10 to f$18, which are all
        // Function0; a swap would still compile but would wire up the wrong callback.
        BluetoothHeadsetComposables.HeadsetSetting(this.f$0, this.f$1, this.f$2, this.f$3, this.f$4, this.f$5, this.f$6, this.f$7, this.f$8, this.f$9, this.f$10, this.f$11, this.f$12, this.f$13, this.f$14, this.f$15, this.f$16, this.f$17, this.f$18, this.f$19, this.f$20, this.f$21, this.f$22, this.f$23, this.f$24, this.f$25, this.f$26, this.f$27, this.f$28, this.f$29, this.f$30, composer, RecomposeScopeImplKt.updateChangedFlags(this.f$31 | 1), RecomposeScopeImplKt.updateChangedFlags(this.f$32), RecomposeScopeImplKt.updateChangedFlags(this.f$33), RecomposeScopeImplKt.updateChangedFlags(this.f$34));
        // The second invoke argument is ignored and Unit is returned, since a restart block yields
        // no result.
        return kotlin.Unit.INSTANCE;
    }
}
