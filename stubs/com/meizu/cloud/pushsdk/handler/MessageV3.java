// Stand-in for the Meizu push SDK (com.meizu.flyme.internet:push-internal, not served by the registry).
// A push message record; it carries the fields the app reads and writes.
package com.meizu.cloud.pushsdk.handler;

import android.os.Parcel;
import android.os.Parcelable;

import com.meizu.cloud.pushsdk.notification.MPushMessage;

import java.util.HashMap;
import java.util.Map;

public class MessageV3 implements Parcelable {
    private String taskId;
    private String seqId;
    private String deviceId;
    private String title;
    private String content;
    private String packageName;
    private int clickType;
    private boolean isDiscard;
    private String activity;
    private String webUrl;
    private String uriPackageName;
    private String pushTimestamp;
    private String uploadDataPackageName;
    private Map<String, String> paramsMap = new HashMap<>();
    private String throughMessage;
    private String notificationMessage;
    private long delayedReportMillis;

    public MessageV3() {
    }

    public MessageV3(Parcel in) {
        taskId = in.readString();
        seqId = in.readString();
        deviceId = in.readString();
        title = in.readString();
        content = in.readString();
        packageName = in.readString();
        clickType = in.readInt();
        isDiscard = in.readByte() != 0;
        activity = in.readString();
        webUrl = in.readString();
        uriPackageName = in.readString();
        pushTimestamp = in.readString();
        uploadDataPackageName = in.readString();
        paramsMap = new HashMap<>();
        in.readMap(paramsMap, MessageV3.class.getClassLoader());
        throughMessage = in.readString();
        notificationMessage = in.readString();
        delayedReportMillis = in.readLong();
    }

    /** Builds a message for targetPackage from a message the push service delivered. */
    public static MessageV3 parse(String targetPackage, String sourcePackage, String taskId,
            MPushMessage pushMessage) {
        MessageV3 m = new MessageV3();
        m.setPackageName(targetPackage);
        m.setUploadDataPackageName(sourcePackage);
        m.setTaskId(taskId);
        return m;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(taskId);
        dest.writeString(seqId);
        dest.writeString(deviceId);
        dest.writeString(title);
        dest.writeString(content);
        dest.writeString(packageName);
        dest.writeInt(clickType);
        dest.writeByte((byte) (isDiscard ? 1 : 0));
        dest.writeString(activity);
        dest.writeString(webUrl);
        dest.writeString(uriPackageName);
        dest.writeString(pushTimestamp);
        dest.writeString(uploadDataPackageName);
        dest.writeMap(paramsMap);
        dest.writeString(throughMessage);
        dest.writeString(notificationMessage);
        dest.writeLong(delayedReportMillis);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public String getTaskId() { return taskId; }
    public void setTaskId(String taskId) { this.taskId = taskId; }
    public String getSeqId() { return seqId; }
    public void setSeqId(String seqId) { this.seqId = seqId; }
    public String getDeviceId() { return deviceId; }
    public void setDeviceId(String deviceId) { this.deviceId = deviceId; }
    public String getTitle() { return title; }
    public void setTitle(String title) { this.title = title; }
    public String getContent() { return content; }
    public void setContent(String content) { this.content = content; }
    public String getPackageName() { return packageName; }
    public void setPackageName(String packageName) { this.packageName = packageName; }
    public int getClickType() { return clickType; }
    public void setClickType(int clickType) { this.clickType = clickType; }
    public boolean isDiscard() { return isDiscard; }
    public void setIsDiscard(boolean isDiscard) { this.isDiscard = isDiscard; }
    public String getActivity() { return activity; }
    public void setActivity(String activity) { this.activity = activity; }
    public String getWebUrl() { return webUrl; }
    public void setWebUrl(String webUrl) { this.webUrl = webUrl; }
    public String getUriPackageName() { return uriPackageName; }
    public void setUriPackageName(String uriPackageName) { this.uriPackageName = uriPackageName; }
    public String getPushTimestamp() { return pushTimestamp; }
    public void setPushTimestamp(String pushTimestamp) { this.pushTimestamp = pushTimestamp; }
    public String getUploadDataPackageName() { return uploadDataPackageName; }
    public void setUploadDataPackageName(String name) { this.uploadDataPackageName = name; }
    public Map<String, String> getParamsMap() { return paramsMap; }
    public void setParamsMap(Map<String, String> paramsMap) { this.paramsMap = paramsMap; }
    public String getThroughMessage() { return throughMessage; }
    public void setThroughMessage(String throughMessage) { this.throughMessage = throughMessage; }
    public String getNotificationMessage() { return notificationMessage; }
    public void setNotificationMessage(String message) { this.notificationMessage = message; }
    public long getDelayedReportMillis() { return delayedReportMillis; }

    @Override
    public String toString() {
        return "MessageV3{taskId=" + taskId + ", seqId=" + seqId + ", title=" + title
                + ", content=" + content + ", packageName=" + packageName + "}";
    }
}
