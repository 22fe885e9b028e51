/*
 * Creates, at class load, one untracked composable lambda instance wrapping
 * CountDownLambdaHolderD.INSTANCE under key 130581847.
 */
package app.countdown.widget;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class CountDownLambdaHolderC {
	public static final ComposableLambda lambdaC = ComposableLambdaKt.composableLambdaInstance(130581847, false, CountDownLambdaHolderD.INSTANCE);
}
