/*
 * Turns incoming push intents into MessageV3 objects for one of three message kinds, chosen by the
 * type fixed in the constructor. matchIntent decides whether an intent belongs to this handler,
 * and extractMessage gets the message through parseMessage. handleMessage then either hands it to
 * deliverMessage directly or goes through the base class. Receipt and repeat events go through
 * AppUtils.sendPushTrackerDelayed tagged "spm" or "rpe". Every method branches on the same final
 * type field, so a handler's behaviour cannot change after it is built.
 */
package push.handler;

import android.content.Context;
import android.content.Intent;

import com.meizu.cloud.pushinternal.DebugLogger;
import com.meizu.cloud.pushsdk.handler.MessageV3;
import com.meizu.cloud.pushsdk.handler.MzPushMessage;
import com.meizu.cloud.pushsdk.notification.MPushMessage;

import o00O0Ooo.AbstractMessageHandler;
import o00O0Oo0.PushConfig;
import o00O0o.MessageCallback;
import app.prefs2.AppUtils;

public final class TypedMessageHandler extends AbstractMessageHandler {

    // 0 = bright notification, 1 = schedule notification, otherwise message v2
    public final int type;

    public TypedMessageHandler(Context context, PushConfig pushConfig, int type) {
        super(context, pushConfig, 10);
        this.type = type;
    }

    @Override
    public final int getMaxSize() {
        // Gives the base class a per-type limit: type 0 gets 524288, type 1 gets 8192 and any
        // other type gets 2.
        switch (type) {
            case 0:
                return 524288;
            case 1:
                return 8192;
            default:
                return 2;
        }
    }

    @Override
    public void handleMessage(Object msg, MessageCallback callback) {
        // Types 1 and 2 skip the base handling and deliver at once, while type 0 and any other
        // value fall through to super; msg must be a MessageV3 or the cast throws.
        if (type == 1)   {
            deliverMessage((MessageV3) msg, callback);
            return;
        } else if (type == 2) {
            deliverMessage((MessageV3) msg, callback);
            return;
        }
        super.handleMessage(msg, callback);
    }

    @Override
    public final boolean matchIntent(Intent intent) {
        // Types 0 and 1 match on the action and the "method" extra alone, so an intent with the
        // MESSAGE action and method "schedule_notification" matches only a type-1 handler.
        switch (type) {
            case 0:
                DebugLogger.i("AbstractMessageHandler", "start BrightNotificationHandler match");
                return "com.meizu.flyme.push.intent.MESSAGE".equals(intent.getAction()) && "bright_notification_message".equals(intent.getStringExtra("method"));
            case 1:
                DebugLogger.i("AbstractMessageHandler", "start ScheduleNotificationHandler match");
                return "com.meizu.flyme.push.intent.MESSAGE".equals(intent.getAction()) && "schedule_notification".equals(intent.getStringExtra("method"));
            default:
                DebugLogger.i("AbstractMessageHandler", "start MessageV2Handler match");
                // The target check runs first and short-circuits, so an intent for another package
                // fails before the action or extra is read.
                return isTargetMatched(0, getTargetPackageName(intent))
                        && "com.meizu.flyme.push.intent.MESSAGE".equals(intent.getAction())
                        && "notification_show".equals(intent.getStringExtra("method"));
        }
    }

    @Override
    public final void onPushReceived(Object message) {
        // Every branch makes the same call, so each type reports receipt through reportSpmEvent.
        switch (type) {
            case 0:
                reportSpmEvent((MessageV3) message);
                break;
            case 1:
                reportSpmEvent((MessageV3) message);
                break;
            default:
                reportSpmEvent((MessageV3) message);
                break;
        }
    }

    @Override
    public final void onPushRepeated(Object message) {
        // Types 0 and 1 only log inside reportRepeatEvent, so only other types upload a repeat
        // event.
        switch (type) {
            case 0:
                reportRepeatEvent((MessageV3) message);
                break;
            case 1:
                reportRepeatEvent((MessageV3) message);
                break;
            default:
                reportRepeatEvent((MessageV3) message);
                break;
        }
    }

    @Override
    public int getSubType(Object message) {
        // Types 0 and 1 cast the message, which throws if it is not a MessageV3, and then return
        // 0; other types use the base rule.
        switch (type) {
            case 0:
                MessageV3 vbMessageV3 = (MessageV3) message;
                break;
            case 1:
                MessageV3 vbMessageV31 = (MessageV3) message;
                break;
            default:
                return super.getSubType(message);

        }
        return 0;
    }

    @Override
    public final Object extractMessage(Intent intent) {
        // Every type extracts through parseMessage, so the extra read depends only on type.
        switch (type) {
            case 0:
                return parseMessage(intent);
            case 1:
                return parseMessage(intent);
            default:
                return parseMessage(intent);
        }
    }

    @Override
    public void deliverMessage(MessageV3 messageV3, MessageCallback messageCallback) {
        // Types 1 and 2 do nothing when the callback is null; otherwise they pass the message to
        // it first, and then type 1 calls dispatchArrived while type 2 notifies messageListener
        // with an MzPushMessage built from the same message.
        if (type == 1) {
            if (messageCallback != null) {
                messageCallback.onMessage(messageV3);

                dispatchArrived(messageV3);
            }
        } else if (type == 2) {
            if (messageCallback != null) {
                messageCallback.onMessage(messageV3);
                messageListener.onNotificationArrived(context, MzPushMessage.fromMessageV3(messageV3));
            }
        } else {
            super.deliverMessage(messageV3, messageCallback);
        }
    }

    @Override
    public final void reportSpmEvent(MessageV3 message) {
        // All three branches send the same tracker event with the flag true and the tag "spm",
        // built from the message's upload package, device id, task id, sequence id and push
        // timestamp, and delayed by its getDelayedReportMillis value.
        switch (type) {
            case 0:
                Context context = this.context;
                String packageName = message.getUploadDataPackageName();
                String deviceId = message.getDeviceId();
                String taskId = message.getTaskId();
                String seqId = message.getSeqId();
                String payLoad = message.getPushTimestamp();
                long delayedTime = message.getDelayedReportMillis();
                AppUtils.sendPushTrackerDelayed(context, true, packageName, deviceId,
                        taskId, seqId, "spm", payLoad,delayedTime);
                break;
            case 1:
                Context context11 = this.context;
                String packageName1 = message.getUploadDataPackageName();
                String deviceId1 = message.getDeviceId();
                String taskId1 = message.getTaskId();
                String seqId1 = message.getSeqId();
                String payLoad1 = message.getPushTimestamp();
                long delayedTime1 = message.getDelayedReportMillis();
                AppUtils.sendPushTrackerDelayed(context11, true, packageName1, deviceId1,
                        taskId1, seqId1, "spm", payLoad1,delayedTime1);
                break;
            default:
                Context context2 = this.context;
                String packageName2 = message.getUploadDataPackageName();
                String deviceId2 = message.getDeviceId();
                String taskId2 = message.getTaskId();
                String seqId2 = message.getSeqId();
                String payLoad2 = message.getPushTimestamp();
                long delayedTime2 = message.getDelayedReportMillis();
                AppUtils.sendPushTrackerDelayed(context2, true, packageName2, deviceId2,
                        taskId2, seqId2, "spm", payLoad2,delayedTime2);
                break;

        }
    }

    @Override
    public int getDisplayLimit(MessageV3 message) {
        // Types 0 and 1 return 0 here instead of the base value.
        switch (type) {
            case 0:
                return 0;
            case 1:
                return 0;
            default:
                return super.getDisplayLimit(message);

        }
    }

    @Override
    public final void reportRepeatEvent(MessageV3 message) {
        // Only types other than 0 and 1 upload, sending the same fields as the receipt report but
        // with the flag false and the tag "rpe".
        switch (type) {
            case 0:
                DebugLogger.e("AbstractMessageHandler", "BrightNotificationHandler don't repeat upload receiver push event");
                break;
            case 1:
                DebugLogger.e("AbstractMessageHandler", "ScheduleNotificationHandler don't repeat upload receiver push event");
                break;
            default:
                Context context = this.context;
                String packageName = message.getUploadDataPackageName();
                String deviceId = message.getDeviceId();
                String taskId = message.getTaskId();
                String seqId = message.getSeqId();
                String payLoad = message.getPushTimestamp();
                long delayedTime = message.getDelayedReportMillis();
                AppUtils.sendPushTrackerDelayed(context, false, packageName, deviceId,
                        taskId, seqId, "rpe", payLoad,delayedTime);
                break;

        }
    }

    @Override
    public final MessageV3 parseMessage(Intent intent) {
        // Types 0 and 1 read a parcelable from a type-specific extra and return null if it is
        // absent. Other types build a MessageV3 from the "pushMessage" serializable extra plus the
        // target and source package names. That extra must be present, because its task id is read
        // directly.
        switch (type) {
            case 0:
                return intent.getParcelableExtra("extra_app_push_bright_notification_message");
            case 1:
                return intent.getParcelableExtra("extra_app_push_schedule_notification_message");
            default:
                MPushMessage pushMessage = (MPushMessage) intent.getSerializableExtra("pushMessage");
                return MessageV3.parse(getTargetPackageName(intent), getSourcePackageName(intent),
                        pushMessage.getTaskId(), pushMessage);
        }
    }

}
