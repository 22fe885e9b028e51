/*
 * Declares a static CompositionLocal whose default value, used when nothing is provided, comes
 * from a MusicShareLogSupplier built with 3.
 */
package app.standby;

import androidx.compose.runtime.CompositionLocalKt;
import androidx.compose.runtime.ProvidableCompositionLocal;

import app.music.notification.MusicShareLogSupplier;

public abstract class StandbyCompositionLocals {
    public static final ProvidableCompositionLocal LocalStandbyState = CompositionLocalKt.staticCompositionLocalOf(new MusicShareLogSupplier(3));
}
