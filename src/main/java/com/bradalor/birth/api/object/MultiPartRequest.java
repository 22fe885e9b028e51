package com.bradalor.birth.api.object;

import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;

import java.io.File;
import java.io.IOException;
import java.io.UnsupportedEncodingException;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okio.Buffer;

/**
 * Uploads one file as a multipart form POST with the fields "token" and "file", as the photo
 * store's form upload takes them. The answer is delivered as text.
 */
public class MultiPartRequest extends Request<String> {

    private final Response.Listener<String> mListener;
    private final MultipartBody mBody;

    public MultiPartRequest(String url, Response.ErrorListener errorListener,
                            Response.Listener<String> listener, File file, String token) {
        super(Method.POST, url, errorListener);
        mListener = listener;
        mBody = new MultipartBody.Builder()
                .setType(MultipartBody.FORM)
                .addFormDataPart("token", token)
                .addFormDataPart("file", file.getName(),
                        RequestBody.create(file, MediaType.parse("application/octet-stream")))
                .build();
        setShouldCache(false);
    }

    @Override
    public String getBodyContentType() {
        return mBody.contentType().toString();
    }

    @Override
    public byte[] getBody() {
        Buffer buffer = new Buffer();
        try {
            mBody.writeTo(buffer);
        } catch (IOException e) {
            throw new IllegalStateException("cannot read the upload file", e);
        }
        return buffer.readByteArray();
    }

    @Override
    protected Response<String> parseNetworkResponse(NetworkResponse response) {
        String parsed;
        try {
            parsed = new String(response.data, HttpHeaderParser.parseCharset(response.headers));
        } catch (UnsupportedEncodingException e) {
            parsed = new String(response.data);
        }
        return Response.success(parsed, HttpHeaderParser.parseCacheHeaders(response));
    }

    @Override
    protected void deliverResponse(String response) {
        mListener.onResponse(response);
    }
}
