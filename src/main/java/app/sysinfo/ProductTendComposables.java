/*
 * Holds one untracked composable lambda singleton, keyed 530667686, around ProductTendHintContent,
 * whose trace event uses the same key.
 */
package app.sysinfo;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class ProductTendComposables {
	public static final ComposableLambda hintLambda = ComposableLambdaKt.composableLambdaInstance(530667686, false, ProductTendHintContent.INSTANCE);
}
