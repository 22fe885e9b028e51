package app.sso.qq;

import android.content.Context;

import androidx.activity.ComponentActivity;
import androidx.fragment.app.FragmentActivity;

import app.constants.AppConstants;
import app.login.LoginTask;
import app.util7.AppHelper;
import app.widget4.DeviceUtils;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import app.data.store.PermissionDialogHelper;

public final class QqSsoSession extends PermissionDialogHelper {
    /**
     * Shared singleton. The static listener is read by QqLoginListener when a login finishes.
     */
    public static final QqSsoSession instance = new QqSsoSession();
    /**
     * Must be set before a login completes. While it is null, results are dropped and the activity
     * still finishes.
     */
    public static LoginTask listener;

    /** QQ sign-in is offered only where the installed QQ supports SSO login. */
    @Override
    public boolean isSupported(Context context) {
        return AppHelper.getTencent(context).isSupportSSOLogin(DeviceUtils.getActivity(context));
    }

    /** The request is the sign-in's LoginTask, run by the QQ authenticator (AppConstants.accentStyle). */
    @Override
    public void handlePermission(ComponentActivity activity, Object result, Continuation<? super Unit> callback) {
        AppConstants.accentStyle.login((FragmentActivity) activity, (LoginTask) result);
    }
}
