/*
 * Declares an empty final class with no fields, constructors written or methods.
 */
package app.switchmap;

public final class PlaceholderA {
}
