/*
 * Wraps one immutable int value set in the constructor, with no range check.
 */
package app.widget;

public final class IntBox {
    public final int value;

    public IntBox(int value) {
        this.value = value;
    }
}
