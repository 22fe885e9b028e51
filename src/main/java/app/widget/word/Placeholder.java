/*
 * An empty final class that declares no fields or methods.
 */
package app.widget.word;

public final class Placeholder {
}
