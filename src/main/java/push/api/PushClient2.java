package push.api;

import android.content.Context;

import com.meizu.cloud.pushsdk.util.MzSystemUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.concurrent.ScheduledExecutorService;

import app.bufferpool.UpdateManager;
import app.core2.ConfigReader;
import app.core2.RequestParams;
import app.core2.ResultListener;
import app.message.RequestConfig;


import http.HttpResponse;

import push.queue.TaskBatch;

import response.ResponseParser;
import response.ResponseValidator;

import org.json.JSONObject;

public final class PushClient2 {

    public static PushClient2 instance;
    public final Object context;
    public final Object apiConfig;
    public final Object executor;
    public final boolean ready;
    public final Object primaryTask;
    public final Object secondaryTask;
    public final Object subscribeTask;
    public final Object configSyncTask;
    public final Object serviceTask;

   
    /**
     * Every exit clears requestConfig.body. Only the path with parsed params keeps
     * configReader.cache. All other paths reach the listener through onResult2.
     */
    public void handleResponse(HttpResponse httpResponse, ArrayList arrayList, JSONObject jSONObject) {
        ResultListener resultListener = (ResultListener) this.configSyncTask;
        RequestConfig requestConfig = (RequestConfig) this.apiConfig;
        ConfigReader configReader = (ConfigReader) this.serviceTask;
        ((TaskBatch) configReader.keyHolder).tasks.addAll(0, arrayList);
        ResponseValidator responseValidator = (ResponseValidator) this.executor;
        boolean validtFlag = responseValidator.shouldRetry(httpResponse, jSONObject);
        if(validtFlag) {
            ((UpdateManager) configReader.context).getClass();
            if (httpResponse.isSuccess()) {
                // Params are read only from a response that passed validation and reports success.
                RequestParams response = configReader.parseResponse(httpResponse);
                if (response != null) {
                    String key = (String)this.context;
                    byte[] bodyBytes = (byte[])requestConfig.body;
                    HashMap map1 = (HashMap)this.primaryTask;
                    String appVersion = (String)this.secondaryTask;
                    configReader.sendRequest(response, key,ready ,bodyBytes,map1,appVersion,
                            responseValidator,(ResponseParser)this.subscribeTask,resultListener);
                    // The body is dropped once sendRequest has it, so a later call cannot send
                    // it again.
                    requestConfig.body  = null;
                    return;
                }
                // A successful response with no readable params is handled like a failed one:
                // cache cleared and listener told.
                requestConfig.body  = null;
                configReader.cache = null;
                resultListener.onResult2(httpResponse, (TaskBatch) configReader.keyHolder, jSONObject);
                return;
            }
        }
        // Invalid or unsuccessful response: clear the pending state and report it to the listener
        requestConfig.body  = null;
        configReader.cache = null;
        resultListener.onResult2(httpResponse, (TaskBatch) configReader.keyHolder, jSONObject);
    }

    /**
     * Stores the given objects directly with no setup. Here ready comes from z instead of always
     * being true, and no tasks are built.
     */
    public PushClient2(ConfigReader configReader, ResponseValidator responseValidator, String str, boolean z, RequestConfig requestConfig, HashMap map, String str2, ResponseParser responseParser, ResultListener resultListener) {
        this.serviceTask = configReader;
        this.executor = responseValidator;
        this.context = str;
        this.ready = z;
        this.apiConfig = requestConfig;
        this.primaryTask = map;
        this.secondaryTask = str2;
        this.subscribeTask = responseParser;
        this.configSyncTask = resultListener;
    }
}
