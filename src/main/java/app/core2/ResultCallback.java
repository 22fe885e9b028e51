/*
 * Receives a response, its task batch and the parsed JSON, which may be null.
 */
package app.core2;

import http.HttpResponse;

import push.queue.TaskBatch;

import org.json.JSONObject;

public interface ResultCallback {
    void onResult2(HttpResponse httpResponse, TaskBatch taskBatch, JSONObject json);
}
