/*
 * Exposes one shared Compose lambda singleton that wraps the block from
 * DistanceSpacerLambdaKt.getDistanceSpacerLambda, built once at class load.
 */
package app.ui.distance;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class DistanceListComposables {
    public static final ComposableLambda friendsLambda = ComposableLambdaKt.composableLambdaInstance(-2024361475, false, DistanceSpacerLambdaKt.getDistanceSpacerLambda());
}
