package com.bradalor.birth.api;

import android.os.SystemClock;

import com.android.volley.AuthFailureError;
import com.android.volley.Cache;
import com.android.volley.ClientError;
import com.android.volley.Header;
import com.android.volley.Network;
import com.android.volley.NetworkError;
import com.android.volley.NetworkResponse;
import com.android.volley.NoConnectionError;
import com.android.volley.Request;
import com.android.volley.RetryPolicy;
import com.android.volley.ServerError;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.SocketTimeoutException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;

import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * A Volley Network over an OkHttpStack: adds the conditional headers of a cached entry, turns a
 * 304 into the cached data, retries by the request's RetryPolicy and maps failures to Volley
 * errors.
 */
public class OkBasicNetwork implements Network {

    private final OkHttpStack mHttpStack;

    public OkBasicNetwork(OkHttpStack httpStack) {
        mHttpStack = httpStack;
    }

    @Override
    public NetworkResponse performRequest(Request<?> request) throws VolleyError {
        long requestStart = SystemClock.elapsedRealtime();
        while (true) {
            NetworkResponse networkResponse = null;
            try {
                Map<String, String> headers = new HashMap<String, String>(request.getHeaders());
                addCacheHeaders(headers, request.getCacheEntry());
                try (Response response = mHttpStack.performRequest(request, headers)) {
                    int statusCode = response.code();
                    List<Header> allHeaders = new ArrayList<Header>();
                    for (int i = 0; i < response.headers().size(); i++) {
                        allHeaders.add(new Header(response.headers().name(i), response.headers().value(i)));
                    }
                    long networkTimeMs = SystemClock.elapsedRealtime() - requestStart;
                    if (statusCode == HttpURLConnection.HTTP_NOT_MODIFIED) {
                        Cache.Entry entry = request.getCacheEntry();
                        if (entry == null) {
                            return new NetworkResponse(statusCode, null, true, networkTimeMs, allHeaders);
                        }
                        return new NetworkResponse(statusCode, entry.data, true, networkTimeMs, allHeaders);
                    }
                    ResponseBody body = response.body();
                    byte[] data = body != null ? body.bytes() : new byte[0];
                    networkResponse = new NetworkResponse(statusCode, data, false, networkTimeMs, allHeaders);
                    if (statusCode < 200 || statusCode > 299) {
                        throw new IOException("HTTP " + statusCode);
                    }
                    return networkResponse;
                }
            } catch (SocketTimeoutException e) {
                attemptRetry(request, new TimeoutError());
            } catch (IOException e) {
                if (networkResponse == null) {
                    if (e instanceof java.net.UnknownHostException || e instanceof java.net.ConnectException) {
                        throw new NoConnectionError(e);
                    }
                    throw new NetworkError(e);
                }
                int statusCode = networkResponse.statusCode;
                if (statusCode == HttpURLConnection.HTTP_UNAUTHORIZED || statusCode == HttpURLConnection.HTTP_FORBIDDEN) {
                    attemptRetry(request, new AuthFailureError(networkResponse));
                } else if (statusCode >= 400 && statusCode <= 499) {
                    throw new ClientError(networkResponse);
                } else {
                    throw new ServerError(networkResponse);
                }
            }
        }
    }

    private static void attemptRetry(Request<?> request, VolleyError error) throws VolleyError {
        RetryPolicy retryPolicy = request.getRetryPolicy();
        retryPolicy.retry(error);
        request.addMarker("retry [timeout=" + request.getTimeoutMs() + "]");
    }

    private static void addCacheHeaders(Map<String, String> headers, Cache.Entry entry) {
        if (entry == null) {
            return;
        }
        if (entry.etag != null) {
            headers.put("If-None-Match", entry.etag);
        }
        if (entry.lastModified > 0) {
            SimpleDateFormat format = new SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss 'GMT'", Locale.US);
            format.setTimeZone(TimeZone.getTimeZone("GMT"));
            headers.put("If-Modified-Since", format.format(new Date(entry.lastModified)));
        }
    }
}
