package http;

/**
 * Outcome of one upload request: the status code and its message. Negative codes are local
 * failures raised before or instead of a server reply (-4 no usable server, -5 invalid token,
 * -7 upload data unreadable); 200 is the server's success.
 */
public final class HttpResponse {
    public final int code;
    public final String message;

    public HttpResponse(int code, String message) {
        this.code = code;
        this.message = message;
    }

    public static HttpResponse create(int code, String message) {
        return new HttpResponse(code, message);
    }

    /** Same as {@link #create}; callers use both names. */
    public static HttpResponse of(int code, String message) {
        return create(code, message);
    }

    /** Only a 200 reply counts as success. */
    public final boolean isSuccess() {
        return code == 200;
    }

    /** Anything but a 200 reply counts as failed. */
    public final boolean isFailed() {
        return code != 200;
    }

    @Override
    public String toString() {
        return "{code:" + code + ", message:" + message + "}";
    }
}
