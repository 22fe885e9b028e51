package app.ui.material;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

/**
 * Keeps one shared, untracked ComposableLambda around SpacerItemComposable.INSTANCE, created once
 * at class initialisation.
 */
public abstract class ComposableSingletonsC {
    public static final ComposableLambda lambda = ComposableLambdaKt.composableLambdaInstance(-1151311899, false, SpacerItemComposable.INSTANCE);
}
