/*
 * Holds one shared composable lambda, built once when the class loads from
 * BitmapTransform.swipeRefreshContent under a fixed key, so every use gets the same instance.
 */
package app.pulltorefresh;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class SwipeRefreshComposables {

    public static final ComposableLambda swipeRefreshComposable =
            ComposableLambdaKt.composableLambdaInstance(
                    -1555165631, // key hash
                    false,
                    BitmapTransform.swipeRefreshContent
            );
}
