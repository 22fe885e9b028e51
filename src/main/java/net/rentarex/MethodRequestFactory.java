/*
 * Builds OkHttp POST or PUT requests for BaseRequest2 according to the method chosen at
 * construction, and reports a matching method code. Method 0 means POST and code 3, and any other
 * value means PUT and code 4. A null body is replaced with OkHttp's empty request body before post
 * or put is called.
 */
package net.rentarex;

import app.bundle.BaseHelper;
import app.network.ViewMatrixTransformer;
import request.BaseRequest2;

import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.internal.Util;

public final class MethodRequestFactory<T> extends BaseRequest2<T> {
    /**
     * Method 0 selects POST, and every other value, including negatives, selects PUT.
     */
    public final int method;

    public MethodRequestFactory(ViewMatrixTransformer viewMatrixTransformer, String str, Class<T> cls, int i) {
        super(viewMatrixTransformer, str, cls);
        this.method = i;
    }

    @Override
    public final Request createRequest(RequestBody requestBody) {
        int i = this.method;
        Request request = null;
        switch (i) {
            case 0:
                RequestBody requestBody2 = requestBody;
                // Substitutes the empty body so that a missing payload still yields a POST with a
                // body.
                if (requestBody2 == null) {
                    requestBody2 = Util.EMPTY_REQUEST;
                }
                Request.Builder builder2 = new Request.Builder();
                BaseHelper.addHeaders(builder2, this.headers);
                Request.Builder tag = builder2.post(requestBody2).url(this.url).tag(this.lock);
                request = tag.build();
                break;
            default:
                RequestBody requestBody3 = requestBody;
                // Same null-body substitution for the PUT branch.
                if (requestBody3 == null) {
                    requestBody3 = Util.EMPTY_REQUEST;
                }
                Request.Builder builder3 = new Request.Builder();
                BaseHelper.addHeaders(builder3, this.headers);
                Request.Builder tag2 = builder3.put(requestBody3).url(this.url).tag(this.lock);
                request = tag2.build();
                break;
        }
        return request;
    }

    @Override
    public final int getMethod() {
        // For example, method 0 gives 3, and method 1 or 7 gives 4, in step with the branch
        // createRequest takes.
        int i = this.method;
        if (i != 0) {
            return 4;
        }
        return 3;
    }
}
