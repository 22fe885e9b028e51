// Stand-in for the QQ open SDK (com.tencent.tauth:qqopensdk, not served by the registry):
// there is no QQ service, so asking for the user's info fails.
package com.tencent.connect;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.tencent.connect.auth.QQToken;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;

public class UserInfo {
    public UserInfo(Context context, QQToken token) {
    }

    public void getUserInfo(final IUiListener listener) {
        if (listener != null) {
            new Handler(Looper.getMainLooper()).post(() ->
                    listener.onError(new UiError(-1, "QQ service not available", null)));
        }
    }
}
