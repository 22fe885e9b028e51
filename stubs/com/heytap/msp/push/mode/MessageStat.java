// Stand-in for the OPPO/Heytap push SDK (com.umeng.umsdk:oppo-push, not served by the registry):
// one message statistic, sent as JSON text.
package com.heytap.msp.push.mode;

import org.json.JSONObject;

public class MessageStat {
    private final JSONObject json = new JSONObject();

    public String toJsonObject() {
        return json.toString();
    }
}
