package net.rentarex;

import android.net.Uri;

import app.bundle.BaseHelper;
import app.network.ViewMatrixTransformer;
import request.BaseRequest2;

import java.util.Map;

import okhttp3.Request;
import okhttp3.RequestBody;

/**
 * Builds GET requests: the params go into the query string, and a given body is ignored.
 */
public final class GetRequest<T> extends BaseRequest2<T> {

    public GetRequest(ViewMatrixTransformer viewMatrixTransformer, String str, Class<T> cls) {
        super(viewMatrixTransformer, str, cls);
    }

    private String baseUrl;
    private String builtUrl;

    @Override
    public final Request createRequest(RequestBody requestBody) {
        if (!this.url.equals(this.builtUrl)) this.baseUrl = this.url;
        Uri.Builder uriBuilder = Uri.parse(this.baseUrl).buildUpon();
        for (Map.Entry<String, Object> entry : this.params.getUrlParams().entrySet()) {
            // A null value leaves its parameter out.
            if (entry.getValue() != null) {
                uriBuilder.appendQueryParameter(entry.getKey(), entry.getValue().toString());
            }
        }
        // The url is rewritten, so later reads see the query too.
        this.url = uriBuilder.build().toString();
        this.builtUrl = this.url;
        Request.Builder builder = new Request.Builder();
        BaseHelper.addHeaders(builder, this.headers);
        return builder.get().url(this.url).tag(this.lock).build();
    }

    @Override
    public final int getMethod() {
        return 2;
    }
}
