/*
 * An unchecked exception type with no fields or constructors of its own.
 */
package app.blur;

public final class BlurException extends RuntimeException {
}
