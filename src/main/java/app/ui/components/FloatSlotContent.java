/*
 * Replays a FloatSlotKt.FloatSlot call. The modifier, enabled flag, float weight and nested
 * content lambda are captured at construction. They are passed with the composer given to invoke,
 * followed by the adjusted changed flags and the unmodified defaultFlags.
 */
package app.ui.components;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class FloatSlotContent implements Function2 {
    public final Modifier modifier;
    public final boolean isEnabled;
    public final float weight;
    public final Function2 content;
    public final int flags;
    public final int defaultFlags;

    public FloatSlotContent(Modifier modifier, boolean isEnabled, float weight, Function2 content, int flags, int defaultFlags) {
        this.modifier = modifier;
        this.isEnabled = isEnabled;
        this.weight = weight;
        this.content = content;
        this.flags = flags;
        this.defaultFlags = defaultFlags;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        ((Number) changed).intValue();
        // The OR sets the lowest bit, so an odd flags value such as 3 passes in unchanged and 2
        // becomes 3.
        FloatSlotKt.FloatSlot(this.modifier, this.isEnabled, this.weight, this.content, (Composer) composer, RecomposeScopeImplKt.updateChangedFlags(this.flags | 1), this.defaultFlags);
        return Unit.INSTANCE;
    }
}
