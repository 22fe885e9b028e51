package app.async

import android.util.Log
import io.reactivex.Scheduler
import io.reactivex.functions.Consumer

/**
 * The receiving end of a [CallbackTask]: [scheduler] is where its result is delivered, and a failed
 * crop is only logged (the current image stays unchanged).
 */
class ExecutorRunner(val scheduler: Scheduler) : Consumer<Throwable> {
    override fun accept(error: Throwable) {
        Log.w("ExecutorRunner", "crop failed", error)
    }
}
