package app.ui.components;

/**
 * The owner is fixed at construction.
 */
public final class ComposableHolder {
    public final StateHolder owner;
    /**
     * Null until assigned after construction.
     */
    public o0o00oOO.OooO0oO_2 lambda;

    public ComposableHolder(StateHolder ctx) {
        this.owner = ctx;
    }
}
