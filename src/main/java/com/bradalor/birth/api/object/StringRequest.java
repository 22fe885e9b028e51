package com.bradalor.birth.api.object;

import com.android.volley.AuthFailureError;
import com.android.volley.Response;
import com.bradalor.birth.api.RequestHeaderUtils;

import java.util.Map;

/**
 * A Volley string request that sends params as a form body and the app's User-Agent and
 * Authorization headers.
 */
public class StringRequest extends com.android.volley.toolbox.StringRequest {

    private final Map<String, String> mParams;

    public StringRequest(int method, String url, Map<String, String> params,
                         Response.Listener<String> listener, Response.ErrorListener errorListener) {
        super(method, url, listener, errorListener);
        mParams = params;
    }

    @Override
    public Map<String, String> getHeaders() throws AuthFailureError {
        return RequestHeaderUtils.getHeaders();
    }

    @Override
    protected Map<String, String> getParams() throws AuthFailureError {
        return mParams;
    }
}
