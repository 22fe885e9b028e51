/*
 * Holds one untracked composable lambda with key -2006661160, created at class load from
 * PyramidSettingSingleton's shared instance.
 */
package app.lifeservice.ui;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class PyramidSettingComposables {
   public static final ComposableLambda lambda1 = ComposableLambdaKt.composableLambdaInstance(-2006661160, false, PyramidSettingSingleton.INSTANCE);
}
