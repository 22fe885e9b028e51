/*
 * Declares a final class with no members and no stored state.
 */
package app.widget;

public final class Signal {
}
