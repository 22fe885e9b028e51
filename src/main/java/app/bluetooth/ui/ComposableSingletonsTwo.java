/*
 * Wraps the lambda from NewBeeGuideBackgroundLambdaKt in one shared composable lambda, built once
 * when the class initialises and created untracked, as the false argument says.
 */
package app.bluetooth.ui;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class ComposableSingletonsTwo {
    public static final ComposableLambda composableLambda;

    static {
        ComposableLambda composableLambdaInstance = ComposableLambdaKt.composableLambdaInstance(-738566484, false, NewBeeGuideBackgroundLambdaKt.getNewBeeGuideBackgroundLambda());

        composableLambda = composableLambdaInstance;
    }
}
