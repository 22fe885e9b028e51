/*
 * Empty interface with no members; it adds nothing but a type.
 */
package app.standby;

public interface StandbyMarker {
}
