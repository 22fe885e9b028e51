// Stand-in for AndroidSwipeLayout (com.daimajia.swipe:library, not served by the registry):
// how many rows of a swipe adapter may be open at once.
package com.daimajia.swipe.util;

public final class Attributes {
    private Attributes() {
    }

    public enum Mode {
        /** Opening one row closes the others. */
        Single
    }
}
