package app.sso.qq;

import app.login.LoginTask;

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
}
