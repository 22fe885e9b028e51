/*
 * Builds two composable lambdas once, during class initialisation, and keeps them in static fields
 * so that every caller shares the same instances.
 */
package app.bluetooth.ui;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class ComposableSingletons {
    public static final ComposableLambda composableLambda1;
    public static final ComposableLambda dismissDelayHintLambda;

    static {
        ComposableLambda composableLambdaInstance = ComposableLambdaKt.composableLambdaInstance(1763079977, false, BluetoothHeadsetTipLambdaKt.getBluetoothHeadsetTipLambda());

        composableLambda1 = composableLambdaInstance;

        // This key matches the one DismissDelayHintComposable reports when it traces, so the trace
        // event and this lambda share an identifier.
        dismissDelayHintLambda = ComposableLambdaKt.composableLambdaInstance(1658021208, false, DismissDelayHintComposable.instance);
    }

    public static ComposableLambda getComposableLambda1() {
        return composableLambda1;
    }
}
