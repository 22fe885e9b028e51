/*
 * Holds one shared composable lambda instance, created once at class load from
 * SignComposableLambdas.CONTENT with tracking off.
 */
package app.sign.ui;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class SignComposables {
  public static final ComposableLambda contentLambda = ComposableLambdaKt.composableLambdaInstance(-1930626305, false, SignComposableLambdas.CONTENT);
}
