/*
 * Holds a BooleanFlags value as ParsedArgs. Equality and hashing delegate to the flags, so two
 * holders compare equal exactly when their flags do.
 */
package app.push;

import android.util.SparseBooleanArray;

import app.common.BooleanFlags;
import app.common.Checks;
import app.common.Platform;

public final class SparseFlagHolder implements ParsedArgs {
    public final BooleanFlags flags;

    // Class-load side effects only; none of the values built here are kept.
    static {
        SparseBooleanArray array = new SparseBooleanArray();
        Checks.checkState(!false);
        new BooleanFlags(array);
        int sdkVersion = Platform.SDK_VERSION;
        Integer.toString(0, 36);
    }

    public SparseFlagHolder(BooleanFlags booleanFlags) {
        this.flags = booleanFlags;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof SparseFlagHolder)) {
            return false;
        }
        SparseFlagHolder that = (SparseFlagHolder) other;
        return this.flags.equals(that.flags);
    }

    @Override
    public final int hashCode() {
        return this.flags.hashCode();
    }
}
