/*
 * Builds, once at class load, an untracked ComposableLambda with a fixed key around
 * WheelItemContent.instance.
 */
package app.ui.components;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class WheelLambdaHolderB {
    public static final ComposableLambda lambda = ComposableLambdaKt.composableLambdaInstance(1825586464, false, WheelItemContent.instance);
}
