/*
 * Builds OkHttp DELETE requests for BaseRequest2, copying the inherited headers, url and lock into
 * each new request.
 */
package net.rentarex;

import app.bundle.BaseHelper;
import app.network.ViewMatrixTransformer;
import request.BaseRequest2;

import okhttp3.Request;
import okhttp3.RequestBody;

public final class DeleteRequestFactory<T> extends BaseRequest2<T> {

    public DeleteRequestFactory(ViewMatrixTransformer viewMatrixTransformer, String str, Class<T> cls) {
        super(viewMatrixTransformer, str, cls);
    }

    @Override
    public final Request createRequest(RequestBody requestBody) {
        Request.Builder builder = new Request.Builder();
        BaseHelper.addHeaders(builder, this.headers);
        // The lock is attached as the request tag, so it can be read back from the built Request
        // through tag().
        Request.Builder tag = builder.delete(requestBody).url(this.url).tag(this.lock);
        return tag.build();
    }

    @Override
    public final int getMethod() {
        // Fixed method code returned for each request this factory builds.
        return 5;
    }
}
