package app.async

import android.net.Uri
import io.reactivex.Maybe
import io.reactivex.Scheduler
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer

/**
 * A crop request ([task], emitting the cropped image's Uri) subscribed on [scheduler]; the Uri is
 * handed to [callback]. A cancelled crop completes without calling it.
 */
class CallbackTask(
    private val task: Maybe<Uri>,
    private val scheduler: Scheduler,
    private val callback: Consumer<in Uri>
) {
    /** Starts the request; the result (or the error, to [runner]) arrives on [runner]'s scheduler. */
    fun start(runner: ExecutorRunner): Disposable =
        task.subscribeOn(scheduler)
            .observeOn(runner.scheduler)
            .subscribe(callback, runner)
}
