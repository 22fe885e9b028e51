/*
 * A Variant with an int value and a checked flag that is always false, compared and hashed by that
 * value.
 */
package app.ui.components;

public final class SolidVariant extends Variant {
    public final int value;

    public SolidVariant(int value) {
        super(false);
        this.value = value;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // The type must match too, so a CommonVariant with the same value is not equal.
        return (obj instanceof SolidVariant) && this.value == ((SolidVariant) obj).value;
    }

    @Override
    public final int hashCode() {
        // Same values give the same hash, in line with equals.
        return Integer.hashCode(this.value);
    }

    @Override
    public final String toString() {
        return androidx.appcompat.view.menu.OooO00o_2.OooOO0(this.value, "Solid(value=", ")");
    }
}
