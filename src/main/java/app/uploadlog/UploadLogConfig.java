/*
 * Holds the device id and the fixed host of an upload-log setup, with value equality. Only
 * deviceId and host can differ between instances, and equals, hashCode and toString use just those
 * two fields. Every other value in the text and in the hash is a constant.
 */
package app.uploadlog;

import app.util.Helpers;

public final class UploadLogConfig {
    public final String deviceId;
    public final String host;

    public UploadLogConfig(String deviceId) {
        this.deviceId = deviceId;
        host = "sts-token.example";
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) return true;
        if (other instanceof UploadLogConfig) {
            UploadLogConfig that = (UploadLogConfig) other;
            return deviceId.equals(that.deviceId)
                    && host.equals(that.host);
        }
        return false;
    }

    @Override
    public final int hashCode() {
        int hc = androidx.compose.animation.core.OooO0O0_2.OooO0O0(3,
                androidx.compose.animation.core.OooO0O0_2.foldStringHash(androidx.compose.animation.core.OooO0O0_2.foldStringHash(1629846227,
                31, deviceId), 31, host), 31);
        // The host is the same literal in every instance, so two configs with the same deviceId
        // always hash alike.
        return Integer.hashCode(6) + hc;
    }

    @Override
    public final String toString() {
        return Helpers.appendTwoStrings(new StringBuilder("UploadLogConfig(logStore=widget_box, appId=YOUR_APP_ID, deviceId=")
                .append(deviceId).append(", host="), host, ", maxDays=3, level=6)");
    }
}
