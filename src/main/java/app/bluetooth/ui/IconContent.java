/*
 * Holds the arguments for one of three composables and calls it again with them, chosen by kind: 0
 * calls ImageItem, 1 calls PayWallLoading, and any other kind calls InfoTitle. The changed
 * argument passed to invoke is only unboxed. Each call instead gets saved bits with bit 0 set, run
 * through updateChangedFlags.
 */
package app.bluetooth.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.jvm.functions.Function2;
import kotlin.Unit;
import app.sysinfo.overview.SystemInfoText;
import app.ui.plan.PayWallSheetKt;

public final class IconContent implements Function2 {
    public final int kind;
    public final int resId;
    /**
     * Holds a Modifier for kinds 0 and 1 and a String for the text form. The cast in invoke relies
     * on kind matching what was stored here.
     */
    public final Object subject;
    public final int tint;

    /**
     * The text form always sets kind 2, so it reaches only the default branch.
     */
    public IconContent(int resId, String text, int tint) {
        this.kind = 2;
        this.resId = resId;
        this.subject = text;
        this.tint = tint;
    }

    /**
     * The caller supplies kind, which must be 0 or 1 for a Modifier subject; any other value would
     * cast the Modifier to String.
     */
    public IconContent(Modifier modifier, int resId, int tint, int kind) {
        this.kind = kind;
        this.subject = modifier;
        this.resId = resId;
        this.tint = tint;
    }

    @Override
    public final Object invoke(Object composerObj, Object changed) {
        switch (this.kind) {
            case 0: {
                Modifier modifier = (Modifier) this.subject;
                Composer composer = (Composer) composerObj;
                ((Number) changed).intValue();
                NewBeeGuideKt.ImageItem(this.resId, modifier, composer, RecomposeScopeImplKt.updateChangedFlags(this.tint | 1));
                return Unit.INSTANCE;
            }
            case 1: {
                Modifier modifier = (Modifier) this.subject;
                Composer composer = (Composer) composerObj;
                ((Number) changed).intValue();
                // Here resId carries the changed bits and tint goes last, the reverse of the other
                // two branches.
                PayWallSheetKt.PayWallLoading(modifier, composer, RecomposeScopeImplKt.updateChangedFlags(this.resId | 1), this.tint);
                return Unit.INSTANCE;
            }
            default: {
                String string = (String) this.subject;
                Composer composer = (Composer) composerObj;
                ((Number) changed).intValue();
                SystemInfoText.INSTANCE.InfoTitle(string, this.resId, composer, RecomposeScopeImplKt.updateChangedFlags(this.tint | 1));
                return Unit.INSTANCE;
            }
        }
    }
}
