/*
 * Called by ConfigReader.sendRequest with the response, the batch and the JSON, which may be null.
 */
package app.core2;

import http.HttpResponse;

import push.queue.TaskBatch;

import org.json.JSONObject;

public interface ResultListener {
    void onResult2(HttpResponse httpResponse, TaskBatch taskBatch, JSONObject json);
}
