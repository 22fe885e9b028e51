package app.sysinfo;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class SystemInfoComposables {
	/**
	 * One lambda per SystemInfoComposableLambdaInstance lambda. The keys are distinct and must stay
	 * fixed so Compose can match groups between recompositions.
	 */
	public static final ComposableLambda contentLambda = ComposableLambdaKt.composableLambdaInstance(1986385109, false, SystemInfoComposableLambdaInstance.Companion.getLambda1());
	public static final ComposableLambda headerLambda = ComposableLambdaKt.composableLambdaInstance(818028865, false, SystemInfoComposableLambdaInstance.Companion.getLambda2());
	public static final ComposableLambda footerLambda = ComposableLambdaKt.composableLambdaInstance(216464039, false, SystemInfoComposableLambdaInstance.Companion.getLambda3());
	public static final ComposableLambda emptyLambda = ComposableLambdaKt.composableLambdaInstance(-587428079, false, SystemInfoComposableLambdaInstance.Companion.getLambda4());
}
