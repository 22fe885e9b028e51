/*
 * Empty final class with no fields or methods, so instances carry no state.
 */
package app.dialog;

public final class Marker {

}
