package app.widget.fish;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class FishWorkLambdaHolder {
    /**
     * Created once at class load and reused for every composition.
     */
    public static final ComposableLambda lambda1 = ComposableLambdaKt.composableLambdaInstance(-1408154558, false, FishWorkLambda.INSTANCE);
}
