/*
 * Holds one shared composable lambda instance wrapping ShortcutIconLambda.INSTANCE, created once
 * when the class loads.
 */
package app.shortcut;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class ShortcutComposables {
    public static final ComposableLambda shortcutPageLambda = ComposableLambdaKt.composableLambdaInstance(-97335418, false, ShortcutIconLambda.INSTANCE);
}
