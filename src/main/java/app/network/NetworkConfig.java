/*
 * Mutable settings for building an HTTP client: base url, session store, two handlers, default
 * params and headers, a fixed timeout and an OkHttp builder to configure.
 */
package app.network;

import okhttp3.OkHttpClient;

import session.SessionStore;

import app.birth.action.ExploreActionHandler;

import app.headers.ActionHandler;

import io.belvinor.android.network.domain.HttpParams;

import io.belvinor.android.network.domain.HttpHeaders;

public final class NetworkConfig {
    public SessionStore retryPolicy;
    public ExploreActionHandler eventListener;
    public String baseUrl;
    public ActionHandler proxyConfig;

    public final HttpParams dispatcher = new HttpParams();
    public final HttpHeaders sessionState = new HttpHeaders();
    /**
     * Given in milliseconds, so 10000 is ten seconds. It is final, so every instance has it.
     */
    public final long timeoutMillis = 10000;
    public final OkHttpClient.Builder clientBuilder = new OkHttpClient.Builder();
}
