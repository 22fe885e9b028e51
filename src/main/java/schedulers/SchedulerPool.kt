package schedulers

import io.reactivex.Scheduler
import io.reactivex.schedulers.Schedulers

object SchedulerPool {
    /** RxJava's io scheduler, for blocking file and media work. */
    @JvmField
    val io: Scheduler = Schedulers.io()
}
