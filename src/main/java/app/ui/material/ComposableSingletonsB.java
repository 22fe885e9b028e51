/*
 * Holds eight shared ComposableLambda wrappers, each created once when the class initialises,
 * around a MaterialItemComposable field. Each has its own fixed key and tracking turned off, so
 * callers reuse one instance per item type instead of building a lambda on every composition.
 */
package app.ui.material;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class ComposableSingletonsB {
    /**
     * The keys identify each lambda to the runtime and must stay distinct and unchanged, or
     * composition state can attach to the wrong item block.
     */
    public static final ComposableLambda lambda_1 = ComposableLambdaKt.composableLambdaInstance(-1752032198, false, MaterialItemComposable.lorlaZaStatusItem);
    public static final ComposableLambda lambda_2 = ComposableLambdaKt.composableLambdaInstance(-1381729169, false, MaterialItemComposable.earpopStatusItem);
    public static final ComposableLambda lambda_3 = ComposableLambdaKt.composableLambdaInstance(1454559183, false, MaterialItemComposable.velroZaStatusItem);
    public static final ComposableLambda lambda_4 = ComposableLambdaKt.composableLambdaInstance(1618984676, false, MaterialItemComposable.wallpaperStatusItem);
    public static final ComposableLambda lambda_5 = ComposableLambdaKt.composableLambdaInstance(1168664258, false, MaterialItemComposable.lorlaZaPublisherItem);
    public static final ComposableLambda lambda_6 = ComposableLambdaKt.composableLambdaInstance(1316332663, false, MaterialItemComposable.earpopPublisherItem);
    public static final ComposableLambda lambda_7 = ComposableLambdaKt.composableLambdaInstance(1466648535, false, MaterialItemComposable.velroZaPublisherItem);
    public static final ComposableLambda lambda_8 = ComposableLambdaKt.composableLambdaInstance(-1001347988, false, MaterialItemComposable.wallpaperUserItem);
}
