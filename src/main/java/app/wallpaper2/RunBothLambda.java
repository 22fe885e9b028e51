package app.wallpaper2;

import Lazy.UnitValue;

import functions.Lambda0;

/**
 * Runs first, then second. Every mode does the same thing. If first throws, second never runs.
 */
public final class RunBothLambda implements Lambda0 {
    public final int mode;
    public final Lambda0 first;
    public final Lambda0 second;

    public RunBothLambda(final Lambda0 first, final Lambda0 second, final int mode) {
        this.mode = mode;
        this.first = first;
        this.second = second;
    }

    public final Object invoke() {
        switch (this.mode) {
            default: {
                this.first.invoke();
                this.second.invoke();
                return UnitValue.INSTANCE;
            }
            case 0: {
                this.first.invoke();
                this.second.invoke();
                return UnitValue.INSTANCE;
            }
        }
    }
}
