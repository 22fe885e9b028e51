/*
 * Empty final class with no members, constants or behavior.
 */
package app.widget.data;

public final class WidgetDbContract {
}
