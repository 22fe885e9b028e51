/*
 * Empty final class: no fields, no constructor logic, no methods at all.
 */
package app.widget;

public final class Marker {
}
