/*
 * Adapts a two-argument Kotlin function to java.util.function.BiConsumer by casting target
 * according to kind and forwarding both arguments unchanged; the function's return value is
 * dropped.
 */
package app.standby;

import java.util.function.BiConsumer;

import app.birth.action.ExploreClickHandler;
import kotlin.jvm.functions.Function2;

public final class BiConsumerAdapter implements BiConsumer {
    public final int kind;
    public final Function2 target;

    public BiConsumerAdapter(Function2 target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void accept(Object firstArg, Object secondArg) {
        // Kind 0 expects an AppCache target and any other kind an ExploreClickHandler; a mismatch
        // throws ClassCastException here.
        switch (this.kind) {
            case 0:
                ((AppCache) this.target).invoke(firstArg, secondArg);
                return;
            default:
                ((ExploreClickHandler) this.target).invoke(firstArg, secondArg);
                return;
        }
    }
}
