/*
 * Composable body that redraws WallpaperDetailKt.WallpaperPopupItem with the modifier, position,
 * title and duration captured at construction.
 */
package app.wallpaper2;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;

import kotlin.jvm.functions.Function2;

public final class PlayerSurfaceLambda implements Function2 {
    public final Modifier modifier;
    public final int position;
    public final String title;
    public final long duration;
    public final int changedFlags;
    public final int flags;

    public PlayerSurfaceLambda(final Modifier modifier, final int position, final String title, final long duration, final int changedFlags, final int flags) {
        this.modifier = modifier;
        this.position = position;
        this.title = title;
        this.duration = duration;
        this.changedFlags = changedFlags;
        this.flags = flags;
    }

    public final Object invoke(Object o, Object o2) {
        final Composer composer = (Composer)o;
        ((Number)o2).intValue();
        // changedFlags get their lowest bit set and go through updateChangedFlags, while flags is
        // passed unchanged as the last argument; the Composer is the only call argument used.
        WallpaperDetailKt.WallpaperPopupItem(this.modifier, this.position, this.title, this.duration, composer, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 0x1), this.flags);
        return Unit.INSTANCE;
    }
}
