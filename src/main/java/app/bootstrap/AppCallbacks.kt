package app.bootstrap

import android.app.Application
import android.util.Log
import app.log.Logger

/**
 * Merged lambda; kind picks the body. Kind 1 is the RxJava error handler that
 * AppInitializer installs in the main process: an error that no subscriber can take is logged
 * instead of crashing the app.
 */
class AppCallbacks(private val app: Application, private val kind: Int) : (Throwable) -> Unit {

    override fun invoke(error: Throwable) {
        when (kind) {
            1 -> {
                Logger.log(Log.ERROR, "RxJava", error) { "undeliverable error in ${app.packageName}" }
            }
        }
    }
}
