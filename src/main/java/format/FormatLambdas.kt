package format

import android.util.Log
import app.log.Logger

/**
 * Merged lambda; kind picks the body. Kind 15 is the RxJava error handler of the app's non-main
 * processes (MainApplication): an error that no subscriber can take is logged instead
 * of crashing the process.
 */
class FormatLambdas(private val kind: Int) : (Throwable) -> Unit {

    override fun invoke(error: Throwable) {
        when (kind) {
            15 -> {
                Logger.log(Log.ERROR, "RxJava", error) { "undeliverable error" }
            }
        }
    }
}
