/*
 * Immutable int-coded priority with five shared constants from ZERO to FOUR; equality and hashing
 * use the code alone, so any two instances with the same code match.
 */
package app.core;

import java.util.Arrays;

public final class Priority2 {

    public static final Priority2 ZERO = new Priority2(0);
    public static final Priority2 ONE = new Priority2(1);
    public static final Priority2 TWO = new Priority2(2);
    public static final Priority2 THREE = new Priority2(3);
    public static final Priority2 FOUR = new Priority2(4);

    public final int code;

    public Priority2(int code) {
        this.code = code;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this != obj) {
            // Requires an exact class match rather than instanceof.
            if (obj != null && Priority2.class == obj.getClass()) {
                final Priority2 priority = (Priority2) obj;
                return code == priority.code;
            }
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Hashes a one-element array, so code 2 gives 31 * 1 + 2 = 33.
        return Arrays.hashCode(new Object[]{Integer.valueOf(code)});
    }
}
