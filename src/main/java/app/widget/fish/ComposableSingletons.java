/*
 * Creates two composable lambdas once at class load; lambda2 wraps FishWorkPreviewLambda, whose
 * body draws lambda1, and lambda1 is declared first, so it is set before lambda2.
 */
package app.widget.fish;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class ComposableSingletons {
    public static final ComposableLambda lambda1 = ComposableLambdaKt.composableLambdaInstance(-139683952, false, FishWorkDetailLambda.INSTANCE.getContent());
    public static final ComposableLambda lambda2 = ComposableLambdaKt.composableLambdaInstance(-793511164, false, FishWorkPreviewLambda.instance);
}
