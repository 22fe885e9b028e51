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

import org.json.JSONArray;
import org.json.JSONException;

import java.io.UnsupportedEncodingException;
import java.util.List;
import java.util.Map;

/**
 * Fetches a JSON array and parses each element into type. Without params it is a GET, with params
 * a form POST. When the request fails and a cached answer for the same URL exists, the cached list
 * is delivered to the listener first and the error listener is told so.
 */
public class ObjectArrayRequest<T> extends Request<List<T>> {

    public interface ObjectArrayListener<T> {
        void onResponse(List<T> objects);
    }

    public interface RequestErrorListener<T> {
        /**
         * @param fromCache true when the listener has already received the cached copy
         */
        void onRequestError(VolleyError error, boolean fromCache);
    }

    private final ObjectArrayListener<T> mListener;
    private final RequestErrorListener<T> mErrorListener;
    private final Map<String, String> mParams;
    private final Class<T> mClass;

    public ObjectArrayRequest(String url, Map<String, String> params, ObjectArrayListener<T> listener,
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

    private List<T> parse(byte[] data, Map<String, String> headers) throws UnsupportedEncodingException, JSONException {
        return GsonHelper.jsonArrayToTypeList(new JSONArray(new String(data, HttpHeaderParser.parseCharset(headers))), mClass);
    }

    @Override
    protected Response<List<T>> parseNetworkResponse(NetworkResponse response) {
        try {
            return Response.success(parse(response.data, response.headers), HttpHeaderParser.parseCacheHeaders(response));
        } catch (UnsupportedEncodingException | JSONException | JsonSyntaxException e) {
            return Response.error(new ParseError(e));
        }
    }

    @Override
    protected void deliverResponse(List<T> response) {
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
                List<T> cached = parse(entry.data, entry.responseHeaders);
                mListener.onResponse(cached);
                fromCache = true;
            } catch (UnsupportedEncodingException | JSONException | JsonSyntaxException e) {
                // A cached copy that cannot be read counts as none.
            }
        }
        if (mErrorListener != null) {
            mErrorListener.onRequestError(error, fromCache);
        }
    }
}
