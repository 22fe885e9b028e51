/*
 * Packs one deferred job into a Runnable. Every constructor fills the same four untyped slots
 * (type, data, extra, target), and run() switches on type, casting the slots to what that case
 * expects, so a slot holding the wrong class fails only when the task runs. The cases cover:
 * adding and removing per-activity listeners; decoding an encrypted push Intent into command or
 * data messages and fanning them out to registered tags; handling one data message; saving a push
 * token; forwarding a receiver intent; scheduling a command; finishing an MTOP response; and
 * running a download. Case 2 queues new work on Threads.mainHandler, including type 3 instances of
 * this class, so each data message is handled in a second, posted pass.
 */
package app.push.core;

import android.app.Activity;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;

import com.heytap.msp.push.callback.IDataMessageCallBackService;
import com.heytap.msp.push.mode.BaseMode;
import com.heytap.msp.push.mode.DataMessage;
import com.heytap.msp.push.statis.StatisticUtils;
import com.meizu.cloud.pushinternal.DebugLogger;
import com.meizu.cloud.pushsdk.MzPushMessageReceiver;
import com.taobao.tao.remotebusiness.MtopBusiness;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import mtopsdk.mtop.domain.MtopResponse;

import org.json.JSONException;
import org.json.JSONObject;

import app.analytics.ActionState;
import app.analytics.ActionTracker;
import app.analytics.WidgetUtils;
import app.data.store.PermissionDialogHelper;
import app.download.DownloadTask;
import app.download.Downloader;
import app.mtop.callback.RequestHandle;
import app.mtop.callback.ResponseListener;
import app.mtop.context.MtopCallContext;
import app.push.config.AppContextHolder;
import app.push.helper.PermissionHelper;
import app.push.mode.CommandMessage;
import app.push.parser.MessageParser;
import app.push.registry.PushRegistry;
import app.reactive.Disposable;
import app.reactive.disposables.DisposeTarget;
import app.reactive.disposables.DisposedState;
import app.reactive.scheduler.Scheduler;
import app.storage.Threads;
import app.tags.Tag;
import app.util2.AppUtils;
import push.task.TaskRunnable;

public final class MessageTask implements Runnable {
    /**
     * Case selector for run(): 0 to 7 pick a case, and any other value falls to the download
     * branch. The meaning of data, extra and target changes per case, as each case's casts show.
     */
    public final int type;
    public final Object data;
    public final Object extra;
    public final Object target;

    @Override
    public final void run() {
        switch (type) {
            case 0:
                {

                    // Registers a listener for an activity. The per-activity list is created
                    // lazily as a CopyOnWriteArrayList, so iterating it while it changes does not
                    // throw. The contains() check keeps a listener from being added twice.
                    Callback3 thiz = (Callback3) target;
                    Activity activity = (Activity) data;
                    DistanceViewModel listener = (DistanceViewModel) extra;

                    List listeners = (List) thiz.listeners.get(activity);
                    if (listeners == null) {
                        listeners = new CopyOnWriteArrayList<>();
                        thiz.listeners.put(activity, listeners);
                    }
                    if (!listeners.contains(listener)) {
                        listeners.add(listener);
                    }
                }
                return;
            case 1:
                {

                    Callback3 thiz = (Callback3) target;
                    Activity activity = (Activity) data;
                    BaseTask listener = (BaseTask) extra;

                    // Removing from a missing or empty list does nothing, and the list stays in
                    // the map even after its last listener is removed.
                    List listeners = (List) thiz.listeners.get(activity);
                    if (listeners != null && !listeners.isEmpty()) {
                        listeners.remove(listener);
                    }
                }
                return;
            case 2:
                {
                    // onHandleIntent
                    Context context = (Context) data;
                    Intent intent = (Intent) extra;
                    Service thiz = (Service) target; // IDataMessageCallBackService

                    List<BaseMode> messages;
                    if (intent == null) {
                        messages = null;
                    } else {
                        int messageType;
                        try {
                            // The type extra is decrypted and then parsed. A missing,
                            // undecryptable or non-numeric value falls back to 4096, which matches
                            // none of the types handled below, so the intent yields an empty
                            // message list.
                            messageType = Integer.parseInt(WidgetUtils.INSTANCE.sdkDecrypt(intent.getStringExtra("type")));
                        } catch (Exception e) {
                            PermissionDialogHelper.logError("MessageParser--getMessageByIntent--Exception:" + e.getMessage());
                            messageType = 4096;
                        }
                        PermissionDialogHelper.logDebug("MessageParser--getMessageByIntent--type:" + messageType);
                        messages = new ArrayList<>();
                        // Each non-null parser adds at most one message, so two parsers of the
                        // same kind produce two copies of that message.
                        List<MessageParser> parsers = (List<MessageParser>) AppContextHolder.config.parsers;
                        for (MessageParser parser : parsers) {
                            if (parser == null) {
                                continue;
                            }
                            BaseMode parsed = null;
                            switch (parser.type) {
                                case 0:
                                    // command message
                                    if (messageType == 4105) {
                                        // Each field comes from its own encrypted extra. A
                                        // non-numeric command or code throws and drops the whole
                                        // command, because parsed is set only after every field
                                        // has succeeded.
                                        try {
                                            CommandMessage command = new CommandMessage();
                                            command.code = -2;
                                            command.command = Integer.parseInt(WidgetUtils.INSTANCE.sdkDecrypt(intent.getStringExtra("command")));
                                            command.code = Integer.parseInt(WidgetUtils.INSTANCE.sdkDecrypt(intent.getStringExtra("code")));
                                            command.content = WidgetUtils.INSTANCE.sdkDecrypt(intent.getStringExtra("content"));
                                            WidgetUtils.INSTANCE.sdkDecrypt(intent.getStringExtra("appKey"));
                                            WidgetUtils.INSTANCE.sdkDecrypt(intent.getStringExtra("appSecret"));
                                            command.appPackage = WidgetUtils.INSTANCE.sdkDecrypt(intent.getStringExtra("appPackage"));
                                            PermissionDialogHelper.logDebug("OnHandleIntent-message:" + command.toString());
                                            parsed = command;
                                        } catch (Exception e) {
                                            PermissionDialogHelper.logDebug("OnHandleIntent--" + e.getMessage());
                                        }
                                    }
                                    break;
                                default:
                                    // data message
                                    if (messageType == 4103 || messageType == 4098 || messageType == 4108) {
                                        // Only these three types build a DataMessage; a parse
                                        // failure leaves both dataMessage and parsed null.
                                        DataMessage dataMessage = null;
                                        try {
                                            DataMessage received = new DataMessage();
                                            received.setMessageID(WidgetUtils.INSTANCE.sdkDecrypt(intent.getStringExtra("messageID")));
                                            received.setTaskID(WidgetUtils.INSTANCE.sdkDecrypt(intent.getStringExtra("taskID")));
                                            received.setGlobalId(WidgetUtils.INSTANCE.sdkDecrypt(intent.getStringExtra("globalID")));
                                            received.setAppPackage(WidgetUtils.INSTANCE.sdkDecrypt(intent.getStringExtra("appPackage")));
                                            received.setTitle(WidgetUtils.INSTANCE.sdkDecrypt(intent.getStringExtra("title")));
                                            received.setContent(WidgetUtils.INSTANCE.sdkDecrypt(intent.getStringExtra("content")));
                                            received.setDescription(WidgetUtils.INSTANCE.sdkDecrypt(intent.getStringExtra("description")));
                                            String notifyId = WidgetUtils.INSTANCE.sdkDecrypt(intent.getStringExtra("notifyID"));
                                            // An empty or missing notifyID becomes 0; a
                                            // non-numeric one throws and drops the message.
                                            received.setNotifyID(TextUtils.isEmpty(notifyId) ? 0 : Integer.parseInt(notifyId));
                                            received.setMiniProgramPkg(WidgetUtils.INSTANCE.sdkDecrypt(intent.getStringExtra("miniProgramPkg")));
                                            received.setMessageType(messageType);
                                            received.setEventId(WidgetUtils.INSTANCE.sdkDecrypt(intent.getStringExtra("eventId")));
                                            received.setStatisticsExtra(WidgetUtils.INSTANCE.sdkDecrypt(intent.getStringExtra("statistics_extra")));
                                            String dataExtra = WidgetUtils.INSTANCE.sdkDecrypt(intent.getStringExtra("data_extra"));
                                            received.setDataExtra(dataExtra);
                                            // msg_command is read from the JSON in data_extra: for
                                            // data_extra {"msg_command":"1"}, msgCommand becomes
                                            // 1, which case 3 treats as a revoke. Bad JSON is only
                                            // logged and leaves 0, while a non-numeric value
                                            // throws and drops the message.
                                            String msgCommandText = "";
                                            if (!TextUtils.isEmpty(dataExtra)) {
                                                try {
                                                    msgCommandText = new JSONObject(dataExtra).optString("msg_command");
                                                } catch (JSONException e) {
                                                    PermissionDialogHelper.logDebug(e.getMessage());
                                                }
                                            }
                                            int msgCommand = 0;
                                            if (!TextUtils.isEmpty(msgCommandText)) {
                                                msgCommand = Integer.parseInt(msgCommandText);
                                            }
                                            received.setMsgCommand(msgCommand);
                                            received.setBalanceTime(WidgetUtils.INSTANCE.sdkDecrypt(intent.getStringExtra("balanceTime")));
                                            received.setStartDate(WidgetUtils.INSTANCE.sdkDecrypt(intent.getStringExtra("startDate")));
                                            received.setEndDate(WidgetUtils.INSTANCE.sdkDecrypt(intent.getStringExtra("endDate")));
                                            received.setTimeRanges(WidgetUtils.INSTANCE.sdkDecrypt(intent.getStringExtra("timeRanges")));
                                            received.setRule(WidgetUtils.INSTANCE.sdkDecrypt(intent.getStringExtra("rule")));
                                            received.setForcedDelivery(WidgetUtils.INSTANCE.sdkDecrypt(intent.getStringExtra("forcedDelivery")));
                                            received.setDistinctContent(WidgetUtils.INSTANCE.sdkDecrypt(intent.getStringExtra("distinctBycontent")));
                                            received.setAppId(WidgetUtils.INSTANCE.sdkDecrypt(intent.getStringExtra("appID")));
                                            dataMessage = received;
                                            parsed = dataMessage;
                                        } catch (Exception e) {
                                            PermissionDialogHelper.logDebug("OnHandleIntent--" + e.getMessage());
                                        }
                                        // Sits after the try, so push_transmit is reported for
                                        // every intent of these types, with null when parsing
                                        // failed.
                                        PermissionHelper.reportEvent(context, "push_transmit", dataMessage);
                                    }
                                    break;
                            }
                            if (parsed != null) {
                                messages.add(parsed);
                            }
                        }
                    }

                    // Each message is offered to every non-null tag. Tag value 0 receives only
                    // 4105 command messages, through a TaskRunnable. Every other tag value
                    // receives only 4103 data messages, through a type 3 MessageTask. 4098 and
                    // 4108 messages are not posted here, and both kinds of work are queued on
                    // Threads.mainHandler rather than run inline.
                    if (messages != null) {
                        for (BaseMode message : messages) {
                            if (message != null) {
                                List<Tag> tags = (List<Tag>) AppContextHolder.config.tags;
                                for (Tag tag : tags) {
                                    if (tag != null) switch (tag.value) {
                                        case 0:
                                            if (message.getType() == 4105) {
                                                PermissionDialogHelper.logDebug("mcssdk-CallBackResultProcessor:" + ((CommandMessage) message).toString());
                                                TaskRunnable thread = new TaskRunnable(tag, (CommandMessage) message);
                                                Threads.mainHandler.post(thread);
                                            }
                                            break;
                                        default:
                                            if (message.getType() == 4103) {
                                                DataMessage dataMessage = (DataMessage) message;
                                                MessageTask msg = new MessageTask(tag, dataMessage, context, (IDataMessageCallBackService) thiz);
                                                Threads.mainHandler.post(msg);
                                            }
                                            break;
                                    }
                                }
                            }
                        }
                    }
                }
                return;
            case 3:
                {
                    Context context = (Context) extra;
                    DataMessage dataMessage = (DataMessage) data;
                    IDataMessageCallBackService thiz = (IDataMessageCallBackService) target;

                    // msg command 1 revokes an already shown notification
                    boolean msgRevoke = dataMessage.getMsgCommand() == 1;
                    if (msgRevoke) {
                        // The null-context check applies only to revokes; the non-revoke path
                        // passes context on unchecked.
                        if (context == null) {
                            PermissionDialogHelper.logDebug("context is null");
                            return;
                        }
                        PermissionDialogHelper.logDebug("Receive revokeMessage  extra : " + dataMessage.getStatisticsExtra()
                                + "notifyId :" + dataMessage.getNotifyID()
                                + "messageId : " + dataMessage.getTaskID()
                        );
                        ((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE)).cancel(dataMessage.getNotifyID());
                        // Once the notification with the same notifyID is cancelled, the revoke is
                        // reported as a statistics event keyed by the message's eventId, with a
                        // one-element list.
                        HashMap<String, List<DataMessage>> map = new HashMap<>();
                        List<DataMessage> list = new ArrayList<>();
                        list.add(dataMessage);
                        map.put(dataMessage.getEventId(), list);
                        StatisticUtils.statisticEvent(context, map);
                    } else {
                        // Any msgCommand other than 1, including the default 0, hands the message
                        // to the service's own processing.
                        thiz.processMessage(context, dataMessage);
                    }
                }
                return;
            case 4:
                // The lock is this task object, so it orders only the two saves within this run:
                // token first, then user.
                synchronized (this) {

                    PushRegistry thiz = (PushRegistry) target;
                    String token = (String) data;
                    String appId = (String) extra;

                    PushRegistry.saveToken(thiz, token);
                    PushRegistry.saveUser(thiz, appId);
                }
                return;
            case 5:
                {
                    MzPushMessageReceiver thiz = (MzPushMessageReceiver) target;
                    Context context = (Context) data;
                    Intent intent = (Intent) extra;

                    // The static flag makes DebugLogger.init run once, before the first intent is
                    // forwarded to the receiver.
                    if (!MzPushMessageReceiver.bInitLog) {
                        MzPushMessageReceiver.bInitLog = true;
                        DebugLogger.init(context);
                    }

                    thiz.onHandleIntent(context, intent);
                }
                return;
            case 6:
                {
                    DisposeTarget downstream = (DisposeTarget) data;
                    Scheduler thiz = (Scheduler) target;
                    Runnable command = (Runnable) extra;

                    // Schedules the command first, then links the returned Disposable to
                    // downstream through DisposedState.attach.
                    Disposable disposable = thiz.schedule(command);
                    DisposedState.attach(downstream, disposable);
                }
                return;
            case 7:
                {
                    MtopCallContext callContext = (MtopCallContext) data;
                    MtopResponse response = (MtopResponse) extra;
                    RequestHandle handle = (RequestHandle) target;

                    // A builder that is an MtopBusiness marks the call as async. Only non-async
                    // calls bracket onFinished with ActionTracker.begin and end and release the
                    // callback state here.
                    boolean async = callContext.builder instanceof MtopBusiness;
                    boolean begun = false;
                    try {
                        ActionState state = callContext.callback;
                        AppUtils.getFirstHeaderValue("x-s-traceid", response.getHeaderFields());
                        // Copies the eagleeye trace id, return code, message and mapping code from
                        // the response into the shared ActionState before the listener gets the
                        // result.
                        state.header = AppUtils.getFirstHeaderValue("eagleeye-traceid", response.getHeaderFields());
                        state.retCode = response.getRetCode();
                        state.retMessage = response.getRetMsg();
                        state.extra = response.getMappingCode();

                        if (response.isApiSuccess()) {
                            state.getClass();
                        }

                        // begun records whether begin ran, so end is called only after a real
                        // begin. An exception before it, such as a null response failing at the
                        // header lookup, skips end but still reaches release.
                        if (!async) {
                            ActionTracker.begin(callContext.callback);
                            begun = true;
                        }
                        ((ResponseListener) callContext.responseHandler).onFinished(handle, callContext.handler.completion);
                    } catch (Exception e) {
                        PermissionDialogHelper.logError("MessageTask--onFinished--Exception:" + e.getMessage());
                    } finally {
                        // markDone runs on every path, success or exception; exceptions are logged
                        // above and not rethrown.
                        callContext.callback.markDone();
                        if (!async) {
                            if (begun) {
                                ActionTracker.end(callContext.callback);
                            }
                            callContext.callback.release();
                        }
                    }
                }
                return;
            default:
                {
                    DownloadTask task = (DownloadTask) extra;
                    Downloader thiz = (Downloader) target;

                    // Handler what codes: 1 is sent before the download starts, 0 carries the
                    // downloaded file on success and 2 reports any exception. Both 0 and 2 carry
                    // the task id in arg1 and its source in a Bundle.
                    File file = null;
                    try {
                        thiz.handler.sendMessage(thiz.handler.obtainMessage(1));
                        Context context = (Context) data;
                        try {
                            // release() sits in finally, so it runs whether download returns or
                            // throws, and always before the success or failure message is sent.
                            file = thiz.download(context, task);
                        } finally {
                            DownloadTask.release();
                        }
                        Message message = thiz.handler.obtainMessage(0);
                        message.arg1 = task.getId();
                        message.obj = file;
                        Bundle b = new Bundle();
                        b.putString("source", task.getSource());
                        message.setData(b);
                        thiz.handler.sendMessage(message);
                    } catch (Exception e) {
                        Message message = thiz.handler.obtainMessage(2);
                        message.arg1 = task.getId();
                        Bundle b = new Bundle();
                        b.putString("source", task.getSource());
                        message.setData(b);
                        thiz.handler.sendMessage(message);
                    }
                }
                return;
        }
    }

    /**
     * Type 7 task: finishes an MTOP call with its response and request handle.
     */
    public MessageTask(MtopCallContext callContext, MtopResponse response, RequestHandle handle) {
        this.type = 7;
        this.data = callContext;
        this.extra = response;
        this.target = handle;
    }

    /**
     * Type 3 task for one data message; thiz must also be a Service, or the cast throws here at
     * construction.
     */
    public MessageTask(Tag tag, DataMessage msg, Context context, IDataMessageCallBackService thiz) {
        this.type = 3;
        this.data = msg;
        this.extra = context;
        this.target = (Service) thiz;
    }

    // onHandleIntent
    public MessageTask(Context context, Intent intent, IDataMessageCallBackService service) {
        // Type 2 task; as with type 3, the service must be a Service subclass for the cast to
        // succeed.
        this.type = 2;
        this.data = context;
        this.extra = intent;
        this.target = (Service) service;
    }

    /**
     * Generic form for the remaining types. The argument order is target, data, type, extra, which
     * differs from the field order.
     */
    public MessageTask(Object target, Object data, int type, Object extra) {
        this.type = type;
        this.target = target;
        this.data = data;
        this.extra = extra;
    }
}
