/*
 * Restart lambda shared by three composables that take a modifier, a text and a click callback.
 * Kind 0 reruns BluetoothSettingButton, kind 1 reruns HealthButton, and any other kind reruns
 * folderNameEditor. Each call gets the stored values and a changed mask with bit 0 set.
 */
package app.charging.compose;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import app.widget8.FolderNameEditorKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import app.health.compose.NucleicAcidComposables;

public final class ComposeInvoker implements Function2 {
    public final int kind;
    public final Modifier modifier;
    public final Function0 onClick;
    public final String text;
    public final int changed;

    /**
     * The parameters follow the modifier-first order of kinds 0 and 2; changed comes before kind.
     */
    public ComposeInvoker(Modifier modifier, String str, Function0 function0, int i, int i2) {
        this.kind = i2;
        this.modifier = modifier;
        this.text = str;
        this.onClick = function0;
        this.changed = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        switch (this.kind) {
            case 0:
                String str = this.text;
                LorlaZaSettingKt.BluetoothSettingButton(this.modifier, str, this.onClick, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
            case 1:
                String str2 = this.text;
                // HealthButton takes the text before the modifier, unlike the other two targets.
                NucleicAcidComposables.HealthButton(str2, this.modifier, this.onClick, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
            default:
                String str3 = this.text;
                // Only folderNameEditor takes a default mask; it is passed as 0, so no argument
                // uses its default.
                FolderNameEditorKt.folderNameEditor(this.modifier, str3, this.onClick, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1), 0);
                return Unit.INSTANCE;
        }
    }

    /**
     * Fixes kind to 1, with the parameters in HealthButton's text-first order.
     */
    public ComposeInvoker(String str, Modifier modifier, Function0 function0, int i) {
        this.kind = 1;
        this.text = str;
        this.modifier = modifier;
        this.onClick = function0;
        this.changed = i;
    }
}
