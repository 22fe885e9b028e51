/*
 * Declares an empty final class with no fields or methods of its own.
 */
package app.allaria;

public final class NoteWidgetHolder {
}
