// Stand-in for the QQ open SDK (com.tencent.tauth:qqopensdk, not served by the registry):
// told how a QQ request ended.
package com.tencent.tauth;

public interface IUiListener {
    void onComplete(Object response);

    void onError(UiError error);

    void onCancel();

    void onWarning(int code);
}
