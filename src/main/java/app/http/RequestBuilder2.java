/*
 * Mutable builder whose public fields are assigned directly and then read by the Request2
 * constructor. setMethod is the only member that checks its input.
 */
package app.http;

import java.util.Map;

import mtopsdk.network.domain.ParcelableRequestBodyImpl;

/**
 * Mutable builder used to assemble a {@link Request2}.
 */
public final class RequestBuilder2 {
    public String apiName;
    public String url;
    public String method;
    public Map headers;
    public ParcelableRequestBodyImpl body;
    public String seqNo;
    public int connectTimeoutMillis;
    public int readTimeoutMillis;
    public int retryTimes;
    public String bizId;
    public int bizCode;
    public String appKey;
    public String authCode;
    public int env;
    public String pTraceId;
    public Object reqContext;


    public final void setMethod(String method, ParcelableRequestBodyImpl body) {
        // A null method throws NullPointerException from length() before this check. An empty one
        // throws IllegalArgumentException and leaves method and body unchanged. The body is stored
        // even when it is null.
        if (method.length() == 0) {
            throw new IllegalArgumentException("method == null || method.length() == 0");
        }
        this.method = method;
        this.body = body;
    }

}
