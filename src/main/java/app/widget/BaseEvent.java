/*
 * Declares an empty abstract base class with no members or behavior.
 */
package app.widget;

public abstract class BaseEvent {
}
