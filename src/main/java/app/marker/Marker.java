/*
 * Empty final class that declares no members of its own.
 */
package app.marker;

public final class Marker {
}
