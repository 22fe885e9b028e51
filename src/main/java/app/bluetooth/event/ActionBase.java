/*
 * Declares an empty abstract base type with no members, so subclasses share only the type itself.
 */
package app.bluetooth.event;

public abstract class ActionBase {
}
