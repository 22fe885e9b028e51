package dispatchers

import io.reactivex.Scheduler
import io.reactivex.android.schedulers.AndroidSchedulers

/** Where request results are delivered (RequestBuilder.withDispatcher). */
object Dispatchers {
    /** The main thread, for results that touch views. */
    @JvmField
    val mainDispatcher: Scheduler = AndroidSchedulers.mainThread()
}
