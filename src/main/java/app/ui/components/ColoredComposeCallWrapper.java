/*
 * Re-runs circleColorSelectorItem with a captured modifier, two colours and an enabled flag, as a
 * Function2 of composer and int. The int argument is read but not used. Instead, the captured
 * token with its low bit set goes through updateChangedFlags as the change flags for the call.
 */
package app.ui.components;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ColoredComposeCallWrapper implements Function2 {
    public final Modifier modifier;
    /**
     * backgroundColor is passed as the container colour and textColor as the content colour, in
     * that order.
     */
    public final long backgroundColor;
    public final long textColor;
    public final boolean enabled;
    public final int token;

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Modifier modifier = this.modifier;
        long containerColor = this.backgroundColor;
        long contentColor = this.textColor;
        boolean enabled = this.enabled;
        int token = this.token;

        Composer composer = (Composer) obj;
        int token2 = ((Number) obj2).intValue();

        SelectorsKt.circleColorSelectorItem(modifier, containerColor, contentColor, enabled, composer, RecomposeScopeImplKt.updateChangedFlags(token | 1));
        return Unit.INSTANCE;
    }

    public ColoredComposeCallWrapper(Modifier modifier, long backgroundColor, long textColor, boolean enabled, int token) {
        this.modifier = modifier;

        this.backgroundColor = backgroundColor;
        this.textColor = textColor;

        this.enabled = enabled;

        this.token = token;
    }
}
