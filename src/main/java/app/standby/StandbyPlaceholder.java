/*
 * Empty final class with no fields, methods or declared constructors.
 */
package app.standby;

public final class StandbyPlaceholder {}
