package app.common

import app.data.store.PermissionDialogHelper
import io.reactivex.Observable

/**
 * Suspends until this request flow reports, in the await [mode] of [PermissionDialogHelper.awaitResponse]
 * (1 first, 2 first or null, 3 last, 4 single); a failed request throws its error.
 */
suspend fun Observable<*>.await(mode: Int): Any? = PermissionDialogHelper.awaitResponse(this, mode)
