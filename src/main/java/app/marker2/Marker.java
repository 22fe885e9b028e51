/*
 * Empty interface with no methods, used only as a type marker.
 */
package app.marker2;

public interface Marker {}
