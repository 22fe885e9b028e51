package app.ui.material;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

/**
 * Holds one shared, untracked ComposableLambda around DividerItemBlock.dividerItemBlock, created
 * once at class initialisation.
 */
public abstract class LandingComposables {
    public static final ComposableLambda lambda = ComposableLambdaKt.composableLambdaInstance(821782030, false, DividerItemBlock.dividerItemBlock);
}
