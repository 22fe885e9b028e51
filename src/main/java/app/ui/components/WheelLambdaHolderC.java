/*
 * Wraps the three shared WheelLambdas bodies in untracked ComposableLambda singletons, each
 * created at class load with the same key that its body later passes to traceEventStart.
 */
package app.ui.components;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class WheelLambdaHolderC {
    public static final ComposableLambda lambda1 = ComposableLambdaKt.composableLambdaInstance(-1763410118, false, WheelLambdas.lambda1);
    public static final ComposableLambda lambda2 = ComposableLambdaKt.composableLambdaInstance(708168552, false, WheelLambdas.lambda2);
    public static final ComposableLambda lambda3 = ComposableLambdaKt.composableLambdaInstance(879043360, false, WheelLambdas.lambda3);
}
