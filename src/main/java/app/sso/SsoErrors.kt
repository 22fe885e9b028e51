package app.sso

import app.data.store.PermissionDialogHelper
import app.exception.PlatformException
import app.sso.error.SsoFailure

/**
 * The failure a sign-in or pay channel reports when its flow goes wrong ("[Channel] message").
 */
fun PermissionDialogHelper.createErrorException(message: String?): PlatformException =
    SsoFailure(this, message ?: "")
