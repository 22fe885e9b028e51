/*
 * Holds one static composable lambda, built when the class loads, that wraps
 * ShareCoverLambda.INSTANCE with tracking turned off.
 */
package app.sharemusic;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class ShareMusicComposables {
	public static final ComposableLambda flowComposable = ComposableLambdaKt.composableLambdaInstance(667722789, false, ShareCoverLambda.INSTANCE);
}
