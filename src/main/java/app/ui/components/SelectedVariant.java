/*
 * Checked Variant; INSTANCE holds true, and instances compare by identity.
 */
package app.ui.components;

public final class SelectedVariant extends Variant {
    public static final SelectedVariant INSTANCE = new SelectedVariant(true);

    public SelectedVariant(boolean checked) {
        super(checked);
    }
}
