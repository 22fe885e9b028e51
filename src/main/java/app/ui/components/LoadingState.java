/*
 * A ViewState with no data, used through the shared INSTANCE.
 */
package app.ui.components;

public final class LoadingState extends ViewState {
    public static final LoadingState INSTANCE = new LoadingState();
}
