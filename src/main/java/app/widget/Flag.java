/*
 * An empty final type; it holds no state and defines no methods.
 */
package app.widget;

public final class Flag {
}
