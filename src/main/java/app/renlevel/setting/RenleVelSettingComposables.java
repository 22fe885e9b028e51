package app.renlevel.setting;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class RenleVelSettingComposables {

    /**
     * Built once and shared; the false flag means this lambda is not tracked for recomposition.
     */
    public static final ComposableLambda settingsLambda = ComposableLambdaKt.composableLambdaInstance(1522515189, false, RenleVelBitmapLambda.INSTANCE);

}
