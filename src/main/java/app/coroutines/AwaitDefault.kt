package app.coroutines

import app.data.store.PermissionDialogHelper
import io.reactivex.Observable

/**
 * Suspends on the observable in the given await [mode] of kotlinx-coroutines-rx2 (1 first, 2 first
 * or null, 3 last, else single) and returns the value as [T]; an error is thrown.
 */
@Suppress("UNCHECKED_CAST")
suspend fun <T> Observable<*>.awaitDefault(mode: Int): T = PermissionDialogHelper.awaitResponse(this, mode) as T
