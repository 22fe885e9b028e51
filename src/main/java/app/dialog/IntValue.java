/*
 * Immutable wrapper around one int, fixed at construction and exposed through a final field.
 */
package app.dialog;

public final class IntValue {

    public final int value;

    public IntValue(int value) {
        this.value = value;
    }

}
