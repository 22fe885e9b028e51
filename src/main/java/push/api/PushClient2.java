/*
 * Holds one process-wide push client. The first constructor builds the endpoint set, switching to
 * overseas hosts when the system reports an overseas build, and wires five tasks that share one
 * application context, endpoint config and scheduled executor. The second constructor fills the
 * same untyped fields with a reader, validator, listener and request data, and handleResponse
 * casts the fields back to those types, so it depends on an instance built that way. In each of
 * its three paths handleResponse clears the pending request body.
 */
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
import app.executors.ExecutorProvider;
import app.message.RequestConfig;
import app.tracking.TrackerUtils;

import app.tasks.BasePushTask;
import app.tasks.ConfigSyncTask;
import app.tasks.ScheduledPushTask;
import app.tasks.ServiceTask;
import app.tasks.SwitchTask;


import http.HttpResponse;

import push.queue.TaskBatch;

import response.ResponseParser;
import response.ResponseValidator;

import org.json.JSONObject;

public final class PushClient2 {

    public static PushClient2 instance;
    /**
     * Each field is declared Object because the two constructors store different types in it; the
     * cast at each use decides which meaning applies.
     */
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
     * The stored context is the application context, so the singleton holds the process-wide
     * context rather than the one passed in.
     */
    public PushClient2(Context baseContext) {
        this.context = baseContext.getApplicationContext();
        PushApiConfig pushApiConfig = new PushApiConfig();
        pushApiConfig.registerPushUrl = "https://api-push.meizu.com/garcia/api/client/message/registerPush";
        pushApiConfig.unRegisterPushUrl = "https://api-push.meizu.com/garcia/api/client/message/unRegisterPush";
        pushApiConfig.getRegisterSwitchUrl = "https://api-push.meizu.com/garcia/api/client/message/getRegisterSwitch";
        pushApiConfig.changeRegisterSwitchUrl = "https://api-push.meizu.com/garcia/api/client/message/changeRegisterSwitch";
        pushApiConfig.changeAllSwitchUrl = "https://api-push.meizu.com/garcia/api/client/message/changeAllSwitch";
        pushApiConfig.subscribeTagsUrl = "https://api-push.meizu.com/garcia/api/client/message/subscribeTags";
        pushApiConfig.unSubscribeTagsUrl = "https://api-push.meizu.com/garcia/api/client/message/unSubscribeTags";
        pushApiConfig.unSubAllTagsUrl = "https://api-push.meizu.com/garcia/api/client/message/unSubAllTags";
        pushApiConfig.getSubTagsUrl = "https://api-push.meizu.com/garcia/api/client/message/getSubTags";
        pushApiConfig.subscribeAliasUrl = "https://api-push.meizu.com/garcia/api/client/message/subscribeAlias";
        pushApiConfig.unSubscribeAliasUrl = "https://api-push.meizu.com/garcia/api/client/message/unSubscribeAlias";
        TrackerUtils.enabled = true;
        // Overseas builds reassign all eleven endpoints to the overseas host with the same paths.
        if (MzSystemUtils.isOverseas()) {
            pushApiConfig.registerPushUrl = "https://api-push.in.meizu.com/garcia/api/client/message/registerPush";
            pushApiConfig.unRegisterPushUrl = "https://api-push.in.meizu.com/garcia/api/client/message/unRegisterPush";
            pushApiConfig.getRegisterSwitchUrl = "https://api-push.in.meizu.com/garcia/api/client/message/getRegisterSwitch";
            pushApiConfig.changeRegisterSwitchUrl = "https://api-push.in.meizu.com/garcia/api/client/message/changeRegisterSwitch";
            pushApiConfig.changeAllSwitchUrl = "https://api-push.in.meizu.com/garcia/api/client/message/changeAllSwitch";
            pushApiConfig.subscribeTagsUrl = "https://api-push.in.meizu.com/garcia/api/client/message/subscribeTags";
            pushApiConfig.unSubscribeTagsUrl = "https://api-push.in.meizu.com/garcia/api/client/message/unSubscribeTags";
            pushApiConfig.unSubAllTagsUrl = "https://api-push.in.meizu.com/garcia/api/client/message/unSubAllTags";
            pushApiConfig.getSubTagsUrl = "https://api-push.in.meizu.com/garcia/api/client/message/getSubTags";
            pushApiConfig.subscribeAliasUrl = "https://api-push.in.meizu.com/garcia/api/client/message/subscribeAlias";
            pushApiConfig.unSubscribeAliasUrl = "https://api-push.in.meizu.com/garcia/api/client/message/unSubscribeAlias";
        }
        // apiConfig and executor are assigned before the tasks are built because each task
        // constructor reads them back from these fields.
        this.apiConfig = pushApiConfig;
        this.executor = (ScheduledExecutorService) ExecutorProvider.getExecutor();
        this.ready =true;
        // The two scheduled tasks differ only in their last argument, 0 for the primary and 1 for
        // the secondary.
        BasePushTask scheduledPushTask = new ScheduledPushTask((Context) this.context, (PushApiConfig) this.apiConfig, (ScheduledExecutorService) this.executor, 0);
        scheduledPushTask.enabled = true;
        this.primaryTask = scheduledPushTask;
        BasePushTask scheduledPushTask2 = new ScheduledPushTask((Context) this.context, (PushApiConfig) this.apiConfig, (ScheduledExecutorService) this.executor, 1);
        scheduledPushTask2.enabled = true;
        this.secondaryTask = scheduledPushTask2;
        this.subscribeTask = new SwitchTask((Context) this.context, (PushApiConfig) this.apiConfig, (ScheduledExecutorService) this.executor);
        ConfigSyncTask configSyncTask = new ConfigSyncTask((Context) this.context, (PushApiConfig) this.apiConfig, (ScheduledExecutorService) this.executor);
        configSyncTask.retryCount = 3;
        configSyncTask.callback = null;
        configSyncTask.enabled = true;
        this.configSyncTask = configSyncTask;
        this.serviceTask = new ServiceTask((Context) this.context, (PushApiConfig) this.apiConfig, (ScheduledExecutorService) this.executor);
    }

    /**
     * The outer null test skips the lock once the instance exists; the inner test stops two
     * threads that both saw null from building two clients. Only the first caller's context is
     * used, later ones are ignored.
     */
    public static PushClient2 getInstance(Context context) {
        if (instance == null) {
            synchronized (PushClient2.class) {
                if (instance == null) {
                    instance = new PushClient2(context);
                }
            }
        }
        return instance;
    }

    /**
     * A response is passed on to sendRequest only if it passes shouldRetry, reports success and
     * parses to non-null params; anything else clears the body and the reader's cache and goes to
     * onResult2 with the batch.
     */
    public void handleResponse(HttpResponse httpResponse, ArrayList arrayList, JSONObject jSONObject) {
        ResultListener resultListener = (ResultListener) this.configSyncTask;
        RequestConfig requestConfig = (RequestConfig) this.apiConfig;
        // The reader's batch then takes the new list at index 0, ahead of the tasks already
        // queued: queued [c] plus list [a, b] gives [a, b, c].
        ConfigReader configReader = (ConfigReader) this.serviceTask;
        ((TaskBatch) configReader.keyHolder).tasks.addAll(0, arrayList);
        ResponseValidator responseValidator = (ResponseValidator) this.executor;
        // A false result skips the success check and goes straight to the failure path at the end.
        boolean validtFlag = responseValidator.shouldRetry(httpResponse, jSONObject);
        if(validtFlag) {
            ((UpdateManager) configReader.context).getClass();
            if (httpResponse.isSuccess()) {
                RequestParams response = configReader.parseResponse(httpResponse);
                if (response != null) {
                    // Here the fields hold the second constructor's values: context is the key
                    // string, primaryTask the map, secondaryTask the second string and
                    // subscribeTask the parser.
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
                // Parsing gave null, so the request is reported to the listener the same way as an
                // invalid response.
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
     * Stores the given reader, validator, key, flag, request config, map, second string, parser
     * and listener; no endpoints or tasks are set up and the static instance is not touched.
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
