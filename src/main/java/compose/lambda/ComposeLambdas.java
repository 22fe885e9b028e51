/*
 * Keeps one shared ComposableLambda, created at class load, that wraps the NetworkInfoLambda
 * instance with tracking turned off.
 */
package compose.lambda;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class ComposeLambdas {
    public static final ComposableLambda composable = ComposableLambdaKt.composableLambdaInstance(400508989, false, NetworkInfoLambda.INSTANCE);
}
