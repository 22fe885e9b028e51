/*
 * Declares an empty final class; it defines no fields or methods.
 */
package app.widget;

public final class Tag {
}
