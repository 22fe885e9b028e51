/*
 * Holds one composable lambda, created once at class load with key -534529218 and tracking off,
 * which wraps ZenteNixTypeSwitchLambda.INSTANCE for reuse.
 */
package app.zentenix.ui2;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class ZenteNixComposeSingletons {
    public static final ComposableLambda composableLambda = ComposableLambdaKt.composableLambdaInstance(-534529218, false, ZenteNixTypeSwitchLambda.INSTANCE);
}
