package app.net

import app.data.store.PermissionDialogHelper
import io.reactivex.Observable

/**
 * Suspends until the request flow emits its response and returns it as [T]; a failed request
 * throws its error. The typed form of [PermissionDialogHelper.awaitResponse] in its "first" mode.
 */
@Suppress("UNCHECKED_CAST")
suspend fun <T> Observable<*>.awaitResponse(): T = PermissionDialogHelper.awaitResponse(this, 1) as T
