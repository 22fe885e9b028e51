/*
 * Holds two shared Compose lambda singletons, each built once from a block in DeliveryComposables,
 * so composables can reuse the same instance across recompositions.
 */
package app.delivery.ui;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class DeliveryComposables2 {
    public static final ComposableLambda deliveryConfirmLambda = ComposableLambdaKt.composableLambdaInstance(-721514221, false, DeliveryComposables.lambda2);
    public static final ComposableLambda deliverySettingLambda = ComposableLambdaKt.composableLambdaInstance(1124951608, false, DeliveryComposables.lambda1);
}
