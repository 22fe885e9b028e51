package schedulers

import io.reactivex.Scheduler
import io.reactivex.schedulers.Schedulers

object SchedulerPool {
    /** RxJava's io scheduler, for blocking file and media work. */
    @JvmField
    val io: Scheduler = Schedulers.io()

    /** The scheduler long background jobs (a trim export) subscribe on: the same io pool. */
    @JvmField
    val BACKGROUND: Scheduler = io
}
