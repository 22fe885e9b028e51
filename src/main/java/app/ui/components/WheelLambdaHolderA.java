/*
 * Builds, once at class load, an untracked ComposableLambda with a fixed key around
 * DialogSpacerContent.instance.
 */
package app.ui.components;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class WheelLambdaHolderA {
    public static final ComposableLambda wheelLambda = ComposableLambdaKt.composableLambdaInstance(627864982, false, DialogSpacerContent.instance);
}
