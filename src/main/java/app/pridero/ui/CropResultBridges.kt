package app.pridero.ui

import app.locale.TextFieldStateUpdater
import io.reactivex.Maybe
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.Executor

/** Runs this Maybe's subscription on an RxJava 3 scheduler (such as SchedulerHolder's main-thread one). */
fun <T> Maybe<T>.subscribeOn(scheduler: io.reactivex.rxjava3.core.Scheduler): Maybe<T> =
    subscribeOn(Schedulers.from(Executor { task -> scheduler.scheduleDirect(task) }))

/** Hands a successful result (the cropped image's path) to the updater, which stores it in its state. */
fun TextFieldStateUpdater.onSuccess(result: Any) {
    invoke(result)
}
