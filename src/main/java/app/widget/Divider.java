/*
 * Declares a final class with no members; instances carry no data.
 */
package app.widget;

public final class Divider {
}
