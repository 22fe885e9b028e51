package app.coroutines

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

/** The background dispatcher the launchers of these screens run their work on (requests, files). */
object DispatcherHolder {
    @JvmField
    val dispatcher: CoroutineDispatcher = Dispatchers.IO

    @JvmField
    val dispatchers: CoroutineDispatcher = Dispatchers.IO

    @JvmField
    val worker: CoroutineDispatcher = Dispatchers.IO
}
