/*
 * Request2 is filled once, in its constructor, by taking every field from a RequestBuilder2, and
 * all fields but extras are final afterwards. Scalar values are copied, so later builder edits do
 * not reach a built request. The headers map, body and reqContext are the builder's own objects,
 * though, so changes made to them afterwards are still visible here. toString renders every field
 * on one line for logging.
 */
package app.http;

import android.text.TextUtils;

import java.util.Map;

import mtopsdk.network.domain.ParcelableRequestBodyImpl;

/**
 * Immutable HTTP request representation used throughout the networking stack.
 */
public final class Request2 {

    public final String url;
    public final String method;
    public final String appKey;
    public final String authCode;
    public final Map headers;
    public final ParcelableRequestBodyImpl body;
    public final String seqNo;
    /**
     * Taken as-is from the builder, with no sign or range check, so zero or negative values pass
     * through unchanged.
     */
    public final int connectTimeoutMillis;

    public final int readTimeoutMillis;
    public final int retryTimes;
    public final String bizId;
    public final int bizCode;
    public final String pTraceId;
    public final int env;
    public final Object reqContext;
    public final String apiName;
    /**
     * The only non-final field; the constructor never assigns it, so it stays null until a caller
     * sets it.
     */
    public Map extras;

    /**
     * A null builder fails here with NullPointerException on the first field read.
     */
    public Request2(final RequestBuilder2 builder) {
        this.url = builder.url;
        this.method = builder.method;
        this.headers = builder.headers;
        this.body = builder.body;
        this.seqNo = builder.seqNo;
        this.connectTimeoutMillis = builder.connectTimeoutMillis;
        this.readTimeoutMillis = builder.readTimeoutMillis;
        this.retryTimes = builder.retryTimes;
        this.bizCode = builder.bizCode;
        this.bizId = builder.bizId;
        this.pTraceId = builder.pTraceId;
        this.appKey = builder.appKey;
        this.authCode = builder.authCode;
        this.env = builder.env;
        this.reqContext = builder.reqContext;
        this.apiName = builder.apiName;
    }

    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder(128);
        // bizId is printed only when non-empty, since TextUtils.isEmpty is true for null or "".
        // Otherwise bizCode is shown in its place, e.g. bizId "" with bizCode 3 prints "bizId=3".
        sb.append("Request{")
                .append(" url=").append(url)
                .append(", method=").append(method)
                .append(", appKey=").append(appKey)
                .append(", authCode=").append(authCode)
                .append(", headers=").append(headers)
                .append(", body=").append(body)
                .append(", seqNo=").append(seqNo)
                .append(", connectTimeoutMills=").append(connectTimeoutMillis)
                .append(", readTimeoutMills=").append(readTimeoutMillis)
                .append(", retryTimes=").append(retryTimes)
                .append(", bizId=").append(TextUtils.isEmpty(bizId) ? String.valueOf(bizCode) : bizId)
                .append(", pTraceId=").append(pTraceId)
                .append(", env=").append(env)
                .append(", reqContext=").append(reqContext)
                .append(", api=").append(apiName)
                .append('}');

        return sb.toString();
    }

}
