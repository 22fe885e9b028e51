/*
 * Adapts a ResultListener to a RouteSelector: each result is passed to target.reset together with
 * the stored ResultCallback. Both branches of the switch on type make the same call, so the value
 * of type does not change what happens.
 */
package app.core2;

import http.HttpResponse;

import push.queue.TaskBatch;

import app.message.RouteSelector;

import org.json.JSONObject;

public final class ListenerAdapter implements ResultListener {
    public final ResultCallback handler;
    public final int type;
    public final RouteSelector target;

    public ListenerAdapter(RouteSelector routeSelector, ResultCallback resultCallback, int type) {
        this.type = type;
        this.target = routeSelector;
        this.handler = resultCallback;
    }

    @Override
    public final void onResult2(HttpResponse httpResponse, TaskBatch taskBatch, JSONObject json) {
        switch (this.type) {
            case 0:
                this.target.reset(httpResponse, taskBatch, json, this.handler);
                return;
            default:
                this.target.reset(httpResponse, taskBatch, json, this.handler);
                return;
        }
    }
}
