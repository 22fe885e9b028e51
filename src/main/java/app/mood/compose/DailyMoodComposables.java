/*
 * Holds a single shared ComposableLambda, built once at class load with key -1381701555 and
 * untracked, around ComposableImageLambda.instance.
 */
package app.mood.compose;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class DailyMoodComposables {
    public static final ComposableLambda contentLambda = ComposableLambdaKt.composableLambdaInstance(-1381701555, false, ComposableImageLambda.instance);
}
