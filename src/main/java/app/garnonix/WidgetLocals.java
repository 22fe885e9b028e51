/*
 * Exposes one Compose composition local for the widget scope, using a WidgetLogMessage object as
 * its default factory.
 */
package app.garnonix;

import androidx.compose.runtime.CompositionLocalKt;
import androidx.compose.runtime.ProvidableCompositionLocal;

import app.widget.fishwork.WidgetLogMessage;

public abstract class WidgetLocals {
    /**
     * This default is used only when no provider higher in the composition supplies a value.
     */
    public static final ProvidableCompositionLocal LocalWidgetScope = CompositionLocalKt.staticCompositionLocalOf(new WidgetLogMessage(18));
}
