/*
 * Builds a log line for a refused request only when invoked. It writes a fixed prefix, the request
 * name, and the canRequest and passed values, then hands the interval, its label and the builder
 * to OooOOO0, whose result is returned.
 */
package app.sync;

import kotlin.jvm.functions.Function0;

public final class RequestDeniedMessage implements Function0 {
    public final String requestName;
    public final boolean canRequest;
    public final long passed;
    public final long interval;

    public RequestDeniedMessage(long passed, long interval, String requestName, boolean canRequest) {
        this.requestName = requestName;
        this.canRequest = canRequest;
        this.passed = passed;
        this.interval = interval;
    }

    @Override
    public final Object invoke() {
        StringBuilder sb = new StringBuilder("不可请求 ");
        sb.append(this.requestName);
        sb.append(" canRequest=");
        sb.append(this.canRequest);
        sb.append(" passed=");
        sb.append(this.passed);
        return com.alibaba.wireless.security.framework.OooO00o_2.OooOOO0(this.interval, " interval=", sb);
    }
}
