package app.widget.fish;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.ui.graphics.ImageBitmap;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;

public abstract class FishWorkLambdaHolder {
    /**
     * Created once at class load and reused for every composition.
     * The content is wrapped as a plain Function3: Kotlin's cast check takes the Compose lambda
     * itself for a two-argument function and rejects it when the wrapper passes the bitmap.
     */
    public static final ComposableLambda lambda1 = ComposableLambdaKt.composableLambdaInstance(-1408154558, false, (Function3<ImageBitmap, Composer, Integer, Unit>) FishWorkLambda.INSTANCE.getContent()::invoke);
}
