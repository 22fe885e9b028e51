package core

import app.data.store.PermissionDialogHelper
import network.ResponseCall

object AppCore {

    /** Suspends until the call's flow emits its first item and returns it; a failure is thrown. */
    @JvmStatic
    suspend fun await(call: ResponseCall): Any? = PermissionDialogHelper.awaitResponse(call.source, 1)
}
