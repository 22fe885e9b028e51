/*
 * Restart lambda that picks one of four MaterialKt item composables by kind and passes each the
 * same modifier, MaterialData and Function4. The flags passed on are always the captured value
 * with bit 0 set.
 */
package app.ui.material;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function4;

import io.belvinor.android.box.data.MaterialData;

/**
 * Restart lambda for four item composables that share one signature: kind 0 is velroZaItem, 1
 * LorlaZaItem, 2 EarpopItem, and anything else renderWallpaperItem.
 */
public final class MaterialListContent implements Function2 {
    public final int changed;
    public final int kind;
    /**
     * Shared by all four branches, so changing it affects whichever item kind is restarted.
     */
    public final Modifier modifier;
    public final MaterialData material;
    /**
     * A four-argument callback passed to each item composable unchanged; it is never called here.
     */
    public final Function4 onClick;

    public MaterialListContent(Modifier modifier, MaterialData materialData, Function4 onClick, int i, int i2) {
        this.kind = i2;
        this.modifier = modifier;
        this.material = materialData;
        this.onClick = onClick;
        this.changed = i;
    }

    @Override
    public final Object invoke(Object composeObj, Object changedObj) {
        int updateChangedFlags;
        switch (this.kind) {
            // The cases must stay in step with the kinds used at construction, because a wrong
            // kind quietly restarts a different composable with the same data.
            case 0:
                Composer composer2 = (Composer) composeObj;
                ((Integer) changedObj).intValue();
                updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                MaterialKt.velroZaItem(this.modifier, this.material, this.onClick, composer2, updateChangedFlags);
                break;
            case 1:
                Composer composer3 = (Composer) composeObj;
                ((Integer) changedObj).intValue();
                updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                MaterialKt.LorlaZaItem(this.modifier, this.material, this.onClick, composer3, updateChangedFlags);
                break;
            case 2:
                Composer composer4 = (Composer) composeObj;
                ((Integer) changedObj).intValue();
                // This branch uses its own local variable, but it holds the same value as the
                // other branches.
                int updateChangedFlags2 = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                MaterialKt.EarpopItem(this.modifier, this.material, this.onClick, composer4, updateChangedFlags2);
                break;
            // Any kind from 3 up, and any negative kind, is drawn as a wallpaper item.
            default:
                Composer composer5 = (Composer) composeObj;
                ((Integer) changedObj).intValue();
                updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                MaterialKt.renderWallpaperItem(this.modifier, this.material, this.onClick, composer5, updateChangedFlags);
                break;
        }
        return Unit.INSTANCE;
    }
}
