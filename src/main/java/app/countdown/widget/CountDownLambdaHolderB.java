/*
 * Creates, at class load, one untracked composable lambda instance wrapping
 * CountDownLambdaHolderA.INSTANCE under key 2133506246.
 */
package app.countdown.widget;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class CountDownLambdaHolderB {
	public static final ComposableLambda lambdaB = ComposableLambdaKt.composableLambdaInstance(2133506246, false, CountDownLambdaHolderA.INSTANCE);
}
