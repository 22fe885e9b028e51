/*
 * A PlatformException that passes its PermissionDialogHelper-typed cause, such as a QqSsoSession,
 * and its message to the superclass.
 */
package app.sso.error;

import app.data.store.PermissionDialogHelper;

import app.exception.PlatformException;

public final class SsoFailure extends PlatformException {
    public SsoFailure(PermissionDialogHelper cause, String message) {
        super(cause, message);
    }
}
