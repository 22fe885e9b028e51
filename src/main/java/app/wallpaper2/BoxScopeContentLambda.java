/*
 * Composable body that draws a DetailError inside the captured BoxScope: mode 0 uses the wallpaper
 * detail version, and any other mode uses the theme detail version.
 */
package app.wallpaper2;

import androidx.compose.foundation.layout.BoxScope;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import app.pridero.ui.ThemeDetailKt;

import kotlin.Unit;

import kotlin.jvm.functions.Function2;

public final class BoxScopeContentLambda implements Function2 {
    public final int mode;
    public final BoxScope scope;
    public final int changedFlags;

    public BoxScopeContentLambda(final BoxScope scope, final int changedFlags, final int mode) {
        this.mode = mode;
        this.scope = scope;
        this.changedFlags = changedFlags;
    }

    public final Object invoke(final Object o, final Object o2) {
        final Composer composer = (Composer)o;
        ((Number)o2).intValue();
        switch (this.mode) {
            case 0: {
                // Both branches set the lowest bit of the captured flags before
                // updateChangedFlags.
                WallpaperDetailKt.DetailError(this.scope, composer, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 0x1));
                return Unit.INSTANCE;
            }
            default: {
                ThemeDetailKt.DetailError(this.scope, composer, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 0x1));
                return Unit.INSTANCE;
            }
        }
    }
}
