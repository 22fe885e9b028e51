/*
 * Holds one shared, untracked composable lambda with key -996968912, built once from
 * BirthAnimationSingleton's instance when the class loads.
 */
package app.birth.ui;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class BirthAnimationComposables {
   public static final ComposableLambda lambda1 = ComposableLambdaKt.composableLambdaInstance(-996968912, false, BirthAnimationSingleton.INSTANCE);
}
