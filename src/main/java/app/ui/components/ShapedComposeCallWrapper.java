/*
 * Restarts commonSelectorItem with nine captured values, as a Function2 of composer and an int
 * that it reads but ignores. The modifier, enabled flag, two colours, two rounded shapes and
 * content lambda go through in constructor order. token1 with its low bit set becomes the changed
 * flags via updateChangedFlags, and token2 is passed unchanged as the final argument.
 */
package app.ui.components;

import androidx.compose.foundation.shape.RoundedCornerShape;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

public final class ShapedComposeCallWrapper implements Function2 {
    public final Modifier modifier;
    public final boolean enabled;
    public final long containerColor;
    public final long tertiaryContainerColor;
    public final RoundedCornerShape shape;
    public final RoundedCornerShape secondaryShape;
    /**
     * The three-argument content lambda is forwarded to the item and never called here.
     */
    public final Function3 content;
    public final int token1;
    public final int token2;

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Modifier modifier = this.modifier;
        boolean z = this.enabled;
        long j = this.containerColor;
        long j2 = this.tertiaryContainerColor;
        RoundedCornerShape roundedCornerShape = this.shape;
        RoundedCornerShape roundedCornerShape2 = this.secondaryShape;
        Function3 function3 = this.content;
        int i = this.token1;
        int i2 = this.token2;
        Composer composer = (Composer) obj;
        int i3 = ((Number) obj2).intValue();

        // Argument order must match commonSelectorItem's parameters. The two longs share a type,
        // as do the two shapes, so a swap would still compile but mix up colours or shapes.
        SelectorsKt.commonSelectorItem(modifier, z, j, j2, roundedCornerShape, roundedCornerShape2, function3, composer, RecomposeScopeImplKt.updateChangedFlags(i | 1), i2);
        return Unit.INSTANCE;
    }

    public ShapedComposeCallWrapper(Modifier modifier, boolean enabled, long containerColor, long tertiaryContainerColor,
                                    RoundedCornerShape shape, RoundedCornerShape secondaryShape, Function3 content,
                                    int token1, int token2
    ) {
        this.modifier = modifier;
        this.enabled = enabled;
        this.containerColor = containerColor;

        this.tertiaryContainerColor = tertiaryContainerColor;
        this.shape = shape;

        this.secondaryShape = secondaryShape;
        this.content = content;

        this.token1 = token1;
        this.token2 = token2;
    }
}
