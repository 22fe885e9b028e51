package com.bradalor.birth.api;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;

import java.io.IOException;
import java.util.Map;

import okhttp3.Response;

/**
 * Implementations return an okhttp3 Response rather than a Volley response type, with the headers
 * already merged by the caller.
 */
public interface OkHttpStack {

    /**
     * Performs an HTTP request with the given parameters.
     *
     * @param request   the request to perform
     * @param headers   the complete set of headers to be sent with this request.
     * @return the HTTP response
     */
    Response performRequest(Request<?> request, Map<String, String> headers)
            throws IOException, AuthFailureError;

}
