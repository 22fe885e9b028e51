/*
 * One class serves as both builder and result. The no-argument constructor gives a mutable
 * instance with kind 0, and fields are set on it directly. build() then copies it into a new
 * kind-1 instance, and toString formats only those built instances.
 */
package app.http;

import app.data.ObservableStateHolder;

import java.util.Map;

/**
 * HTTP response representation with embedded request context.
 */
public final class Response2 {
    // 0 for a response under construction, 1 for one produced by build()
    public final int kind;
    public Request2 request;
    public int code;
    public String message;
    public Map headers;
    public ObservableStateHolder body;

    public Response2() {
        this.kind = 0;
        // code starts at -1 until a caller assigns a real value.
        this.code = -1;
    }

    /**
     * Copy made by build(). request, headers and body are shared with the source instance, not
     * duplicated.
     */
    public Response2(final Response2 response) {
        this.kind = 1;
        this.request = response.request;
        this.code = response.code;
        this.message = response.message;
        this.headers = response.headers;
        this.body = response.body;
    }

    public Response2 build() {
        // build() needs a request, so an unset one throws instead of producing a response without
        // its request context.
        if (request == null) {
            throw new IllegalStateException("request == null");
        }
        return new Response2(this);
    }

    @Override
    public String toString() {
        if (kind != 1) {
            // Instances that were never built use Object.toString, giving the class name and hash
            // code.
            return super.toString();
        }
        final StringBuilder sb = new StringBuilder(64);
        sb.append("Response{")
                .append(" code=").append(code)
                .append(", message=").append(message)
                .append(", headers").append(headers)
                .append(", body").append(body)
                .append(", request").append(request)
                .append(", statnull").append('}');
        return sb.toString();
    }

}
