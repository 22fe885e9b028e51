/*
 * Callback that runs two captured callbacks in sequence; every mode does the same thing.
 */
package app.wallpaper2;

import kotlin.Unit;

import kotlin.jvm.functions.Function0;

public final class RunBothLambda implements Function0 {
    public final int mode;
    public final Function0 first;
    public final Function0 second;

    public RunBothLambda(final Function0 first, final Function0 second, final int mode) {
        this.mode = mode;
        this.first = first;
        this.second = second;
    }

    public final Object invoke() {
        switch (this.mode) {
            default: {
                // first finishes before second starts, and if first throws, second does not run
                // and the exception propagates.
                this.first.invoke();
                this.second.invoke();
                return Unit.INSTANCE;
            }
            case 0: {
                this.first.invoke();
                this.second.invoke();
                return Unit.INSTANCE;
            }
        }
    }
}
