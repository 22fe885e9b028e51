package app.ui.components;

/**
 * Base with no members that the view states here extend.
 */
public abstract class ViewState {
}
