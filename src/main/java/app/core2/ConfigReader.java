package app.core2;

import headers.HeaderSupplier;

import app.bufferpool.UpdateManager;
import app.http.body.TaskState;
import app.message.RequestConfig;
import app.network.sign.PushMessageProxy;
import app.util.Helpers;

import http.HttpResponse;
import client.UploadClient;
import response.ResponseParser;
import response.ResponseValidator;
import push.api.PushClient2;
import push.queue.TaskBatch;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Sends upload-region requests: holds the UpdateManager, UploadClient, TaskState, latest
 * RequestParams and a TaskBatch. Modes 1 and 2 (library copies nothing constructs) are left out.
 */
public final class ConfigReader {
    public boolean isEncrypt;
    public Object keyHolder;
    public final Object context;
    public final Object packageName;
    // 0: request sender
    public final int mode;
    public Object cache;
    public Object lock;

    /**
     * lock is null until the first sendRequest stores params.
     */
    public ConfigReader(UpdateManager updateManager, PushMessageProxy listener, UpdateManager backupManager, UploadClient owner, RequestParams params, HeaderSupplier supplier) {
        mode = 0;
        context = updateManager;
        packageName = owner;
        cache = new TaskState(updateManager, listener, backupManager, params, supplier);
    }

    public RequestParams parseResponse(HttpResponse response) {
        UploadClient client = (UploadClient) packageName;
        if (response == null) {
            // With no response, unencrypted params are requested with no previous params.
            return client.getParams(false, null);
        }
        // Code -1200 turns encryption on for this and later calls, and nothing here turns it back
        // off.
        if (response.code == -1200) {
            isEncrypt = true;
        }
        return client.getParams(isEncrypt, (RequestParams) this.lock);
    }

    public void sendRequest(RequestParams params, String path, boolean resumable, byte[] body, HashMap<String, String> headers, String method, ResponseValidator validator, ResponseParser parser, ResultListener listener) {
        // Without a domain, the listener is called right away with code -4, the current batch and
        // null JSON. The TaskState in cache is dropped.
        if (params == null || params.domain == null || params.domain.length() == 0) {
            HttpResponse fallbackResponse = HttpResponse.of(-4, "server error");
            this.cache = null;
            listener.onResult2(fallbackResponse, (TaskBatch) this.keyHolder, null);
        } else {
            String host = params.domain;
            String scope = params.scope;

            // Remembered so the next parseResponse passes these params back to the client.
            this.lock = params;

            // Always HTTPS to the domain; a null path counts as empty.
            StringBuilder urlBuilder = Helpers.newStringBuilderOf("https://", host);
            urlBuilder.append(path != null ? path : "");
            String fullUrl = urlBuilder.toString();

            boolean isScopeEmpty = scope == null || scope.length() <= 0;
            RequestConfig requestInfo = new RequestConfig(fullUrl, method, headers, body, 60);
            requestInfo.attachments = host;
            requestInfo.files = params;

            TaskState taskState = (TaskState) this.cache;
            PushClient2 pushInfoCallback = new PushClient2(this, validator, path, resumable, requestInfo, headers, method, parser, listener);
            // Each send resets the attempt counter and record list, so earlier sends do not mix
            // into this result.
            taskState.attempts = 1;
            taskState.records = new ArrayList<>();
            taskState.execute(requestInfo, resumable, isScopeEmpty, validator, parser, pushInfoCallback);
        }
    }

    public void postRequest(String path, boolean resumable, byte[] body, HashMap<String, String> headers, ResponseValidator validator, ResponseParser parser, ResultListener listener) {
        // A new batch per post; it is what the no-domain path delivers.
        this.keyHolder = new TaskBatch((UploadClient) this.packageName);

        // The first send asks for unencrypted params.
        RequestParams parsedParams = parseResponse(null);
        sendRequest(parsedParams, path, resumable, body, headers, "POST", validator, parser, listener);
    }
}
