package app.data.store

import io.reactivex.Observable

/**
 * Suspends until this upload flow reports, in the await [mode] of [PermissionDialogHelper.awaitResponse]
 * (1 first, 2 first or null, 3 last, 4 single); a failed upload throws its error.
 */
suspend fun Observable<*>.awaitSuccess(mode: Int): Any? = PermissionDialogHelper.awaitResponse(this, mode)
