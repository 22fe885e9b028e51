package app.ui.components;

/**
 * Base of the variants here; checked is fixed at construction and is the only state they share.
 */
public abstract class Variant {
    public final boolean checked;

    public Variant(boolean checked) {
        this.checked = checked;
    }
}
