/*
 * An unchecked exception that pairs a message with the cause it wraps.
 */
package app.purchase;

public final class WrappedException extends RuntimeException {
    public WrappedException(String str, Throwable th) {
        super(str, th);
    }
}
