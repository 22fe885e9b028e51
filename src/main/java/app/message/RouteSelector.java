/*
 * Holds route-selection state in untyped fields; reset nulls the primary and secondary targets,
 * then hands the response, task batch and JSON to the callback.
 */
package app.message;

import java.nio.charset.Charset;
import java.util.ArrayList;
import app.core2.ResultCallback;

import app.network.sign.PushMessageProxy;
import app.bufferpool.UpdateManager;
import app.prefs2.AppUtils;
import push.queue.TaskBatch;

import http.HttpResponse;

import org.json.JSONObject;

public final class RouteSelector {
    public Object primaryTarget;
    public Object secondaryTarget;
    public Object targets;
    public Object routes;
    public Object fallbackTarget;
    public Object userAgent;

    public void reset(HttpResponse httpResponse, TaskBatch taskBatch, JSONObject json, ResultCallback callback) {
        this.primaryTarget = null;
        this.secondaryTarget = null;
        // The targets are cleared before this call, so the callback already sees them as null.
        callback.onResult2(httpResponse, taskBatch, json);
    }

    public RouteSelector() {
    }
}
