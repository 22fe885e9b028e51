package response;

import org.json.JSONObject;

import http.HttpResponse;

/**
 * Decides from an upload reply (and its JSON body, which may be null) whether the request should
 * be sent again.
 */
public interface ResponseValidator {
    boolean shouldRetry(HttpResponse response, JSONObject json);
}
