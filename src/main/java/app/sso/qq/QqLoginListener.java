/*
 * Receives the Tencent SDK's login callbacks for a QQOAuthActivity and turns each outcome into one
 * QQOAuthResult for the LoginTask in QqSsoSession.listener, then finishes the activity. Cancel and
 * error both report a result with no JSON payload but the same state and nonce. Warnings are
 * ignored and leave the activity open.
 */
package app.sso.qq;

import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;

import io.belvinor.android.sso.login.qq.QQOAuthActivity;

import app.login.LoginTask;

import org.json.JSONObject;

public final class QqLoginListener implements IUiListener {
    public final QQOAuthActivity activity;
    public final String nonce;
    public final String state;

    public QqLoginListener(QQOAuthActivity activity, String state, String nonce) {
        this.activity = activity;
        this.state = state;
        this.nonce = nonce;
    }

    @Override // com.tencent.tauth.IUiListener
    public final void onCancel() {
        onComplete(null);
    }

    @Override // com.tencent.tauth.IUiListener
    public final void onComplete(Object response) {
        LoginTask loginTask = QqSsoSession.listener;
        if (loginTask != null) {
            // Any response that is not a JSONObject, null included, becomes a null payload; with
            // no listener registered the result is dropped, but the activity still finishes.
            loginTask.onResult(new QQOAuthResult(this.state, this.nonce, response instanceof JSONObject ? (JSONObject) response : null));
        }
        this.activity.finish();
    }

    @Override // com.tencent.tauth.IUiListener
    public final void onError(UiError error) {
        onComplete(null);
    }

    @Override // com.tencent.tauth.IUiListener
    public final void onWarning(int code) {
    }
}
