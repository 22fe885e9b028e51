/*
 * Declares an empty final class with no fields, methods or state.
 */
package app.widget;

public final class Choice {
}
