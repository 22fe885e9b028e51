package compose.lambda;

import androidx.compose.foundation.layout.ColumnScope;
import androidx.compose.runtime.Composer;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;

/**
 * The composable body held by {@link ComposeLambdas#composable}: the network section, drawn into
 * the caller's column.
 */
public final class NetworkInfoLambda implements Function3<ColumnScope, Composer, Integer, Unit> {
    public static final NetworkInfoLambda INSTANCE = new NetworkInfoLambda();

    @Override
    public Unit invoke(ColumnScope scope, Composer composer, Integer changed) {
        // Nothing changed and the composer may skip: the section is left as drawn.
        if ((changed & 17) == 16 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            NetworkInfoContentKt.NetworkInfoContent(scope, composer, 0);
        }
        return Unit.INSTANCE;
    }
}
