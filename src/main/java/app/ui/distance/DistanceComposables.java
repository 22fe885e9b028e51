/*
 * Exposes one shared Compose lambda singleton that wraps the block from
 * DistanceBitmapLambdaKt.getDistanceBitmapLambda.
 */
package app.ui.distance;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class DistanceComposables {
    public static final ComposableLambda distanceLambda = ComposableLambdaKt.composableLambdaInstance(-247188315, false, DistanceBitmapLambdaKt.getDistanceBitmapLambda());
}
