/*
 * Two singleton composable lambdas, each built once at class load with its own fixed key and
 * created untracked, wrapping ImageComposableLambda and WidgetSettingLambda respectively.
 */
package app.subsidy;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class SubsidySettingComposables {
	public static final ComposableLambda contentLambda = ComposableLambdaKt.composableLambdaInstance(-601312794, false, ImageComposableLambda.INSTANCE);
	public static final ComposableLambda hintLambda = ComposableLambdaKt.composableLambdaInstance(1203727420, false, WidgetSettingLambda.INSTANCE);
}
