/*
 * Mutable per-request settings; ConfigReader.sendRequest needs a non-empty domain to build the
 * URL, and treats a null or empty scope as a flag for the task.
 */
package app.core2;

public final class RequestParams {
    public String appId;
    public String domain;
    public Long expireTime;
    public String locale;
    public String scope;

    public RequestParams(String appId, String domain, String scope, String locale, Long expireTime) {
        this.appId = appId;
        this.domain = domain;
        this.scope = scope;
        this.locale = locale;
        this.expireTime = expireTime;
    }

    public RequestParams() {
    }
}
