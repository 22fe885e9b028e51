/*
 * Sends one signed request that turns a push message type on or off for a given push id;
 * postSwitch reads only changeRegisterSwitchUrl, so that field must be set first, and the other
 * URL fields are not read in this class.
 */
package push.api;

import app.result.ApiResult;

import com.meizu.cloud.pushinternal.DebugLogger;

import java.util.LinkedHashMap;

import app.errors.AppUtils;
import app.message.ApiRequest;
import app.message.RequestConfig;

public final class PushApiConfig{

    public String unRegisterPushUrl;

    public String subscribeAliasUrl;

    public String getRegisterSwitchUrl;

    public String getSubTagsUrl;

    public String registerPushUrl;

    public String changeRegisterSwitchUrl;

    public String subscribeTagsUrl;

    public String changeAllSwitchUrl;

    public String unSubAllTagsUrl;

    public String unSubscribeTagsUrl;

    public String unSubscribeAliasUrl;

    /**
     * The sign is computed over the unsigned map and then added to a copy, so sign is never part
     * of its own input and appKey is never sent. For example, msgType 3 with subSwitch true posts
     * msgType "3" and subSwitch "1".
     */
    public final ApiResult postSwitch(String appId, String appKey, String pushId, int msgType, boolean subSwitch) {
        String str = this.changeRegisterSwitchUrl;

        // A LinkedHashMap keeps insertion order, so the signing step and the request see the
        // parameters in the order they are put.
        LinkedHashMap linkedHashMap2 = new LinkedHashMap();
        linkedHashMap2.put("appId", appId);
        linkedHashMap2.put("pushId", pushId);
        linkedHashMap2.put("msgType", String.valueOf(msgType));
        linkedHashMap2.put("subSwitch", subSwitch ? "1" : "0");
        LinkedHashMap linkedHashMap3 = new LinkedHashMap(linkedHashMap2);
        linkedHashMap3.put("sign", AppUtils.md5Sign(linkedHashMap2, appKey));
        StringBuilder m3 = new StringBuilder();
        m3.append(str);
        m3.append(" switchPush post map ");
        m3.append(linkedHashMap3);
        DebugLogger.i("PushAPI", m3.toString());
        RequestConfig requestConfig =new RequestConfig(str);
        requestConfig.GetparameterNewMap(linkedHashMap3);
        return new ApiRequest(requestConfig).execute();
    }
}
