/*
 * Holds one untracked composable lambda singleton with key -391183095, wrapping
 * PreviewImageLambda's shared instance.
 */
package app.birth.ui;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class BirthLambdaHolder {
   public static final ComposableLambda lambda1 = ComposableLambdaKt.composableLambdaInstance(-391183095, false, PreviewImageLambda.INSTANCE);
}
