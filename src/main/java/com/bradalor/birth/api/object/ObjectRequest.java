package com.bradalor.birth.api.object;

import com.android.volley.AuthFailureError;
import com.android.volley.Cache;
import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.HttpHeaderParser;
import com.bradalor.birth.api.AppClientManager;
import com.bradalor.birth.api.help.GsonHelper;
import com.google.gson.JsonSyntaxException;

import java.io.UnsupportedEncodingException;
import java.util.Map;

/**
 * Fetches one JSON object and parses it into type. Without params it is a GET, with params a form
 * POST. When the request fails and a cached answer for the same URL exists, the cached object is
 * delivered to the listener first and the error listener is told so.
 */
public class ObjectRequest<T> extends Request<T> {

    public interface RequestErrorListener<T> {
        /**
         * @param fromCache true when the listener has already received the cached copy
         */
        void onRequestError(VolleyError error, boolean fromCache);
    }

    /**
     * A Response.Listener for callers that name their callback onRequestSuccess.
     */
    public static abstract class RequestSuccessListener<T> implements Response.Listener<T> {

        public abstract void onRequestSuccess(T object);

        @Override
        public void onResponse(T response) {
            onRequestSuccess(response);
        }
    }

    private final Response.Listener<T> mListener;
    private final RequestErrorListener<T> mErrorListener;
    private final Map<String, String> mParams;
    private final Class<T> mClass;

    public ObjectRequest(String url, Map<String, String> params, Response.Listener<T> listener,
                         RequestErrorListener<T> errorListener, Class<T> clazz) {
        super(params == null ? Method.GET : Method.POST, url, null);
        mParams = params;
        mListener = listener;
        mErrorListener = errorListener;
        mClass = clazz;
    }

    @Override
    public Map<String, String> getHeaders() throws AuthFailureError {
        return AppClientManager.getHeaders();
    }

    @Override
    protected Map<String, String> getParams() throws AuthFailureError {
        return mParams;
    }

    @Override
    public String getBodyContentType() {
        return "application/x-www-form-urlencoded; charset=" + getParamsEncoding();
    }

    @Override
    protected Response<T> parseNetworkResponse(NetworkResponse response) {
        try {
            String json = new String(response.data, HttpHeaderParser.parseCharset(response.headers));
            return Response.success(GsonHelper.jsonToType(json, mClass), HttpHeaderParser.parseCacheHeaders(response));
        } catch (UnsupportedEncodingException e) {
            return Response.error(new ParseError(e));
        } catch (JsonSyntaxException e) {
            return Response.error(new ParseError(e));
        }
    }

    @Override
    protected void deliverResponse(T response) {
        if (mListener != null) {
            mListener.onResponse(response);
        }
    }

    @Override
    public void deliverError(VolleyError error) {
        boolean fromCache = false;
        Cache.Entry entry = AppClientManager.getCache().get(getCacheKey());
        if (entry != null && mListener != null) {
            try {
                T cached = GsonHelper.jsonToType(new String(entry.data, HttpHeaderParser.parseCharset(entry.responseHeaders)), mClass);
                mListener.onResponse(cached);
                fromCache = true;
            } catch (UnsupportedEncodingException | JsonSyntaxException e) {
                // A cached copy that cannot be read counts as none.
            }
        }
        if (mErrorListener != null) {
            mErrorListener.onRequestError(error, fromCache);
        }
    }
}
