/*
 * Holds one shared ComposableLambda, with key -64386077 and tracking off, that runs the
 * StandbyPresentLambda singleton.
 */
package app.standby;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class StandbyPresentComposables {
    public static final ComposableLambda StandbyPresentComposable = ComposableLambdaKt.composableLambdaInstance(-64386077, false, StandbyPresentLambda.instance);
}
