/*
 * An empty final class with no fields or methods; it holds nothing.
 */
package app.widget;

public final class Separator {
}
