/*
 * Restart lambda for two composables that take a modifier and a MaterialData. Kind 0 calls
 * renderThemeItem, and any other kind calls EarpopImageDisplay. Both use the captured flags with
 * bit 0 set.
 */
package app.ui.material;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import io.belvinor.android.box.data.MaterialData;

public final class MaterialCardContent implements Function2 {
    /**
     * The flags from the original call; the flag argument passed to invoke is never used.
     */
    public final int changed;
    public final int kind;
    public final Modifier modifier;
    public final MaterialData material;

    public MaterialCardContent(Modifier modifier, MaterialData materialData, int i, int i2) {
        this.kind = i2;
        this.modifier = modifier;
        this.material = materialData;
        this.changed = i;
    }

    @Override
    public final Object invoke(Object composeObj, Object changedObj) {
        switch (this.kind) {
            case 0:
                Composer composer2 = (Composer) composeObj;
                ((Integer) changedObj).intValue();
                // Bit 0 is ORed in so the restarted composable runs fully instead of skipping.
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                MaterialKt.renderThemeItem(this.modifier, this.material, composer2, updateChangedFlags);
                break;
            default:
                Composer composer3 = (Composer) composeObj;
                ((Integer) changedObj).intValue();
                int updateChangedFlags2 = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                // Any kind other than 0 ends up here, including negative values.
                MaterialKt.EarpopImageDisplay(this.modifier, this.material, composer3, updateChangedFlags2);
                break;
        }
        return Unit.INSTANCE;
    }
}
