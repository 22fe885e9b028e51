package app.util8

import app.data.store.PermissionDialogHelper
import app.errors.ServiceException

/** The failure a payment [channel] reports when the pay SDK answers with an error [message]. */
fun AppUtils.payError(channel: PermissionDialogHelper, message: String): ServiceException =
    ServiceException(channel.javaClass.simpleName, message)
