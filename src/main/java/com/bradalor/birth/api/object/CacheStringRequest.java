package com.bradalor.birth.api.object;

import com.android.volley.Cache;
import com.android.volley.NetworkResponse;
import com.android.volley.Response;
import com.android.volley.ServerError;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.HttpHeaderParser;

import java.io.UnsupportedEncodingException;
import java.util.Map;

/**
 * A string request whose answer is always kept in the Volley cache, even when the server sends no
 * cache headers, so that callers can show the last answer before asking again. The entry counts as
 * expired at once, so every request still goes to the network.
 */
public class CacheStringRequest extends StringRequest {

    public interface RequestErrorListener {
        /**
         * @param isServerError true when the server answered with an error status
         */
        void onRequestError(VolleyError error, boolean isServerError);
    }

    private final RequestErrorListener mErrorListener;

    public CacheStringRequest(int method, String url, Map<String, String> params,
                              Response.Listener<String> listener, RequestErrorListener errorListener) {
        super(method, url, params, listener, null);
        mErrorListener = errorListener;
    }

    @Override
    protected Response<String> parseNetworkResponse(NetworkResponse response) {
        String parsed;
        try {
            parsed = new String(response.data, HttpHeaderParser.parseCharset(response.headers));
        } catch (UnsupportedEncodingException e) {
            parsed = new String(response.data);
        }
        Cache.Entry entry = HttpHeaderParser.parseCacheHeaders(response);
        if (entry == null) {
            entry = new Cache.Entry();
            entry.data = response.data;
            entry.responseHeaders = response.headers;
            entry.allResponseHeaders = response.allHeaders;
            entry.serverDate = System.currentTimeMillis();
        }
        return Response.success(parsed, entry);
    }

    @Override
    public void deliverError(VolleyError error) {
        if (mErrorListener != null) {
            mErrorListener.onRequestError(error, error instanceof ServerError);
        }
    }
}
