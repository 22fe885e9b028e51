/*
 * An empty final class that declares no fields or methods.
 */
package placeholders;

public final class Marker {
}
