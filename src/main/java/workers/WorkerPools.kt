package workers

import io.reactivex.Observable
import io.reactivex.Scheduler
import io.reactivex.schedulers.Schedulers

/** Schedulers the update download runs on. */
object WorkerPools {
    /** Blocking network and file work (the update download executes its OkHttp call synchronously). */
    @JvmField
    val background: Scheduler = Schedulers.io()
}

/** Subscribes to this source on [scheduler] (RxJava's subscribeOn). */
fun <T> Observable<T>.runOn(scheduler: Scheduler): Observable<T> = subscribeOn(scheduler)
