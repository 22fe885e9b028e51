/*
 * Finishes a request run by a TaskState: it records each TaskRecord, resends once when allowed,
 * and otherwise delivers the result once. The validator decides whether a response may be retried.
 * A resend reuses the same request and callbacks through engine.execute. Delivery happens under
 * the TaskState's monitor and only while responseHolder is non-null, so only the first response to
 * get there reaches the callback and finish.
 */
package app.core2;

import http.HttpResponse;

import push.queue.TaskRecord;

import app.http.body.TaskState;
import app.message.RequestConfig;

import response.ResponseParser;
import response.ResponseValidator;
import push.api.PushClient2;

import org.json.JSONObject;

public final class RetryHandler {
    public final PushClient2 blockHandler;
    public final boolean finalizeFlag;
    public final TaskState engine;
    public final ResponseValidator listener;
    public final ResponseParser callback;
    public final boolean resumable;
    public final RequestConfig request;

    public RetryHandler(TaskState taskState, ResponseValidator responseValidator, RequestConfig requestInfo, boolean resumable, boolean finalizeFlag, ResponseParser responseParser, PushClient2 pushInfoCallback) {
        engine = taskState;
        listener = responseValidator;
        request = requestInfo;
        this.resumable = resumable;
        this.finalizeFlag = finalizeFlag;
        callback = responseParser;
        blockHandler = pushInfoCallback;
    }

    /** Retries a failed request once after a short pause, except for 502, 503 and 571; otherwise delivers the result. */
    public final void handleResponse(HttpResponse response, TaskRecord taskRecord, JSONObject json) {
        if (taskRecord != null) {
            // Records are added before the retry check, so a retried attempt's record stays in the
            // list that is later delivered.
            engine.records.add(taskRecord);
        }
        if (listener.shouldRetry(response, json)) {
            TaskState taskState = engine;
            // A retry needs attempts below 1 and a failed response. After one retry attempts is 1,
            // so a second failure is delivered. ConfigReader.sendRequest sets attempts to 1 before
            // it executes.
            if (taskState.attempts < 1 && response.isFailed()) {
                int code = response.code;
                if (code != 502 && code != 503 && code != 571) {
                    taskState.attempts++;
                    try {
                        // An interrupt during the 500 ms pause is swallowed and the resend still
                        // runs.
                        Thread.sleep(500L);
                    } catch (InterruptedException e) {
                    }
                    engine.execute(request, resumable, finalizeFlag, listener, callback, blockHandler);
                    return;
                }
            }
        }
        TaskState taskState = engine;
        synchronized (taskState) {
            if (taskState.responseHolder != null) {
                // Clearing the holder first makes any later handleResponse on the same state skip
                // delivery and finish.
                taskState.responseHolder = null;
                blockHandler.onResult(response, taskState.records, json);
                taskState.finish(response, request, taskRecord);
            }
        }
    }
}
