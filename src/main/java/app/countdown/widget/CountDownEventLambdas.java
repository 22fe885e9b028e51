/*
 * Keeps one untracked composable instance of the countdown event content, under the key that
 * content traces with.
 */
package app.countdown.widget;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class CountDownEventLambdas {
	public static final ComposableLambda countDownEventLambda = ComposableLambdaKt.composableLambdaInstance(1098619433, false, CountDownEventContent.instance);
}
