/*
 * Unchecked exception carrying a message about an invalid decoder state.
 */
package app.exception;

public final class IllegalDecoderStateException extends IllegalStateException {
    public IllegalDecoderStateException(String str) {
        super(str);
    }
}
