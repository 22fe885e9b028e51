/*
 * Holds three composable lambda instances, each built once at class load with a fixed key.
 * summaryLambda3 wraps summaryLambda2, which wraps summaryLambda, which renders
 * ObreNiaScreen.instance.
 */
package app.obrenia.ui;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class ComposableSingletons {
    public static final ComposableLambda summaryLambda = ComposableLambdaKt.composableLambdaInstance(1084101928, false, ObreNiaScreen.instance);
    public static final ComposableLambda summaryLambda2 = ComposableLambdaKt.composableLambdaInstance(744830620, false, ComposableSingletonFactory.defaultInstance);
    public static final ComposableLambda summaryLambda3 = ComposableLambdaKt.composableLambdaInstance(1631109596, false, ComposableSingletonFactory.secondInstance);
}
