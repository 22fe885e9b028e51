// Stand-in for the QQ open SDK (com.tencent.tauth:qqopensdk, not served by the registry):
// the stand-in QQ account's profile (its nickname).
package com.tencent.connect;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.tencent.connect.auth.QQToken;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;

import org.json.JSONException;
import org.json.JSONObject;

public class UserInfo {
    public UserInfo(Context context, QQToken token) {
    }

    public void getUserInfo(final IUiListener listener) {
        if (listener != null) {
            new Handler(Looper.getMainLooper()).post(() -> {
                try {
                    listener.onComplete(new JSONObject().put("ret", 0).put("nickname", "QQ user").put("gender", "男"));
                } catch (JSONException e) {
                    listener.onError(new UiError(-1, e.getMessage(), null));
                }
            });
        }
    }
}
