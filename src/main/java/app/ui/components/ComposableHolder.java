/*
 * Holds a final StateHolder owner plus a mutable Function4 lambda, null until assigned.
 */
package app.ui.components;

public final class ComposableHolder {
    public final StateHolder owner;
    public kotlin.jvm.functions.Function4 lambda;

    public ComposableHolder(StateHolder ctx) {
        this.owner = ctx;
    }
}
