/*
 * Mutable record of one OkHttp call's outcome: the call, its response, the body bytes, any
 * exception, and a caller tag.
 */
package net.sydalor;

import okhttp3.Call;
import okhttp3.Response;

public final class CallResult {
    public Call call;
    public byte[] bytes;

    public Exception exception;
    public Response response;
    public Object tag;
}
