/*
 * Holds two static Compose lambda instances created once at class load. Each is keyed by a fixed
 * integer and wraps a singleton instance, and the false argument marks it as not tracked.
 */
package app.debug2;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class LogBuffer {
    public static final ComposableLambda composableLambdaA =
            ComposableLambdaKt.composableLambdaInstance(1530639067, false,
                    Continuation.instance);
    public static final ComposableLambda composableLambdaB =
            ComposableLambdaKt.composableLambdaInstance(-135006228, false,
                    ViewDimens.instance);
}
