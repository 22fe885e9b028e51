/*
 * A ViewState with no data, shared through the single INSTANCE.
 */
package app.ui.components;

public final class EmptyState extends ViewState {
    public static final EmptyState INSTANCE = new EmptyState();
}
