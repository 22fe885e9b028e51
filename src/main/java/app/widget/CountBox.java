/*
 * Holds one immutable int count, fixed in the constructor; any value is accepted.
 */
package app.widget;

public final class CountBox {
    public final int count;

    public CountBox(int count) {
        this.count = count;
    }
}
