package httpexception;

import net.sydalor.CallResult;

/**
 * An exception in the constructor parameter connected to a failed call.
 */
public final class RequestException extends Throwable {
    /** The call that failed. */
    public final CallResult failedCall;

    public RequestException(CallResult callResult) {
        // The message includes the request's string form, and the call's exception becomes the
        // cause.
        super("Origin " + callResult.call.request() + " ", callResult.exception);
        this.failedCall = callResult;
    }
}
