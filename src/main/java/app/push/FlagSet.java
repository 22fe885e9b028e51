/*
 * Wraps a BooleanFlags value and answers whether any of several flag indices is set, with equality
 * and hashing delegated to the wrapped flags.
 */
package app.push;

import app.common.BooleanFlags;

public final class FlagSet {
    public final BooleanFlags flags;

    public FlagSet(BooleanFlags booleanFlags) {
        this.flags = booleanFlags;
    }

    /**
     * Stops at the first set index. With only 7 set, containsAny(3, 7) checks 3 and then returns
     * true at 7. A call with no arguments returns false.
     */
    public final boolean containsAny(int... values) {
        for (int value : values) {
            if (this.flags.flags.get(value)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof FlagSet)) {
            return false;
        }
        FlagSet that = (FlagSet) other;
        return this.flags.equals(that.flags);
    }

    @Override
    public final int hashCode() {
        return this.flags.hashCode();
    }
}
