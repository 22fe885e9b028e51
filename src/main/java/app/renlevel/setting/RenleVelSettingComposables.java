package app.renlevel.setting;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.ui.graphics.ImageBitmap;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;

public abstract class RenleVelSettingComposables {

    /**
     * Built once and shared; the false flag means this lambda is not tracked for recomposition.
     * The content is wrapped as a plain Function3: Kotlin's cast check takes the Compose lambda
     * itself for a two-argument function and rejects it when the wrapper passes the bitmap.
     */
    public static final ComposableLambda settingsLambda = ComposableLambdaKt.composableLambdaInstance(1522515189, false, (Function3<ImageBitmap, Composer, Integer, Unit>) RenleVelBitmapLambda.INSTANCE.getContent()::invoke);

}
