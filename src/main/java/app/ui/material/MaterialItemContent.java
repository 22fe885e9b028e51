/*
 * Restart lambda for two composables whose arguments are stored as plain Objects and cast back
 * according to kind. Each call passes the captured boolean, the captured change flags with bit 0
 * set, and the defaults mask unchanged.
 */
package app.ui.material;

import androidx.compose.foundation.layout.BoxScope;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import io.belvinor.android.box.data.MaterialData;
import io.belvinor.android.box.data.base.Picture;

/**
 * Restart lambda whose untyped fields change meaning with kind. Kind 0 holds a BoxScope and
 * MaterialData for velroZaContent; any other kind holds a Picture and a Float for
 * autoSizeImage.
 */
public final class MaterialItemContent implements Function2 {
    public final int changed;
    public final int kind;
    /**
     * The defaults mask from the original call, passed through untouched, so restarts fall back to
     * the same defaults.
     */
    public final int defaults;
    public final Object scope;
    public final Object enabled;
    /**
     * Despite its name, this is the boolean third argument of both callees.
     */
    public final boolean item;

    public MaterialItemContent(Object obj, Object obj2, boolean z, int i, int i2, int i3) {
        this.kind = i3;
        this.scope = obj;
        this.enabled = obj2;
        this.item = z;
        this.changed = i;
        this.defaults = i2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer;
        switch (this.kind) {
            case 0:
                // If kind does not match the stored types, these casts throw ClassCastException.
                BoxScope boxScope = (BoxScope) this.scope;
                MaterialData materialData = (MaterialData) this.enabled;
                composer = (Composer) obj;
                ((Integer) obj2).intValue();
                // Bit 0 marks the restart as forced; defaults is not altered the same way.
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                MaterialKt.velroZaContent(boxScope, materialData, this.item, composer, updateChangedFlags, this.defaults);
                break;
            default:
                Picture picture = (Picture) this.scope;
                // Stored boxed, so it may be null, and the callee receives it as is.
                Float size = (Float) this.enabled;
                composer = (Composer) obj;
                ((Integer) obj2).intValue();
                int updateChangedFlags2 = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                MaterialKt.autoSizeImage(picture, size, this.item, composer, updateChangedFlags2, this.defaults);
                break;
        }
        return Unit.INSTANCE;
    }
}
