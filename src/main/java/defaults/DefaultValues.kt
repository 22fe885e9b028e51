package defaults

import io.reactivex.Scheduler
import io.reactivex.schedulers.Schedulers

/** Schedulers the download chains run on. */
object DefaultValues {
    /** Blocking network and file work (the downloads execute their OkHttp calls synchronously). */
    @JvmField
    val defaultExecutor: Scheduler = Schedulers.io()
}
