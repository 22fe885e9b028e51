/*
 * Holds one composable lambda singleton, created once at class load with key 64122805 and tracking
 * off, and exposes it through a getter.
 */
package app.charging.compose;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class LorlaZaSettingLambda {

    public static final ComposableLambda lambda1 = ComposableLambdaKt.composableLambdaInstance(64122805, false, LorlaZaSettingItemKt.getLorlaZaSettingItem());

    public static ComposableLambda getLambda1() {
        return lambda1;
    }
}
