// Stand-in for the Meizu push SDK (com.meizu.flyme.internet:push-internal, not served by the registry).
package com.meizu.cloud.pushsdk.notification;

import java.io.Serializable;

public class MPushMessage implements Serializable {
    private String taskId;

    public String getTaskId() {
        return taskId;
    }
}
