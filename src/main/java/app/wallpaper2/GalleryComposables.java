/*
 * Holds one composable lambda, built once at class load from the subcompose image lambda with
 * tracking turned off.
 */
package app.wallpaper2;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class GalleryComposables {
    public static final ComposableLambda GalleryContent;

    static {
        GalleryContent = ComposableLambdaKt.composableLambdaInstance(-1326279281, false, SubcomposeImageLambdaKt.getSubcomposeImageLambda());
    }
}
