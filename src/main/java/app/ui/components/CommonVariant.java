/*
 * A Variant that carries an int, whose checked flag is always false, and which is compared and
 * hashed by that int.
 */
package app.ui.components;

public final class CommonVariant extends Variant {
    public final int value;

    public CommonVariant(int value) {
        super(false);
        this.value = value;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Only another CommonVariant can be equal; a SolidVariant holding the same number is not.
        return (obj instanceof CommonVariant) && this.value == ((CommonVariant) obj).value;
    }

    @Override
    public final int hashCode() {
        // Equal values give equal hashes, which keeps hashCode consistent with equals.
        return Integer.hashCode(this.value);
    }

    @Override
    public final String toString() {
        return androidx.appcompat.view.menu.OooO00o_2.OooOO0(this.value, "Common(value=", ")");
    }
}
