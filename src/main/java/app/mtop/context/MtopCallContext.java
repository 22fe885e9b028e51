package app.mtop.context;

import java.util.HashMap;

import mtopsdk.mtop.domain.MtopRequest;
import mtopsdk.mtop.domain.MtopResponse;
import mtopsdk.mtop.intf.Mtop;
import mtopsdk.mtop.intf.MtopBuilder;

import app.analytics.ActionState;
import app.analytics.CallHandler;
import app.analytics.CallResponseHandler;

import app.config.InstanceConfig;

import app.http.Request2;

/**
 * State of a single Mtop call: request, response, builder and related handlers.
 */
public final class MtopCallContext {
    public ActionState callback;
    public InstanceConfig instanceConfig;
    public String apiName;

    public Mtop mtop;
    public MtopBuilder builder;
    public MtopRequest request;

    /**
     * Starts at 0 for each new context.
     */
    public int retryCount;
    public CallHandler handler;
    public CallResponseHandler responseHandler;
    public MtopResponse response;
    public HashMap headers;
    public Request2 responseHeaders;

    /** Header-fields part of a description; empty when {@code responseHeaders} is not set. */
    public final String headerFieldsSuffix() {
        // The leading ", " lets callers append the result directly after the previous field
        // without a null check.
        return ((responseHeaders == null) ? "" : (", headerFields=" + responseHeaders.headers));
    }
}
