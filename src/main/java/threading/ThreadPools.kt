package threading

import io.reactivex.Scheduler
import io.reactivex.android.schedulers.AndroidSchedulers

/**
 * Schedulers shared by the crop flows.
 */
object ThreadPools {
    /**
     * The main thread: a crop adds its result fragment and starts UCrop there, and its result is
     * handed on there.
     */
    @JvmStatic
    val defaultConsumer: Scheduler
        get() = AndroidSchedulers.mainThread()
}
