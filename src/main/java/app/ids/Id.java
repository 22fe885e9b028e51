/*
 * Immutable holder for one int value, fixed at construction.
 */
package app.ids;

public final class Id {

    public final int value;

    public Id(int value) {
        this.value = value;
    }

}
