/*
 * Builds three ComposableLambda objects once, at class initialization, each wrapping one
 * ToolbarLambdaFactory instance under a fixed key with tracking off. Each key equals the one its
 * wrapped block uses when tracing. Reading these fields first runs ToolbarLambdaFactory's own
 * static setup.
 */
package app.ui.base;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class ComposableSingletons {
  public static final ComposableLambda titleLambda;

  public static final ComposableLambda systemInfoLambda;

  public static final ComposableLambda previewLambda;

  static {
    titleLambda = ComposableLambdaKt.composableLambdaInstance(1159829737, false, ToolbarLambdaFactory.titleLambdaInstance);
    systemInfoLambda = ComposableLambdaKt.composableLambdaInstance(-577209480, false, ToolbarLambdaFactory.systemInfoLambdaInstance);
    previewLambda = ComposableLambdaKt.composableLambdaInstance(1778841684, false, ToolbarLambdaFactory.previewLambdaInstance);
  }
}
