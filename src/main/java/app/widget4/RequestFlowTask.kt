package app.widget4

import android.content.Context
import app.rx.SubscribeTask
import app.rx.defaults.DefaultHandlers
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers

/**
 * The request as a task for [context]'s screen: it runs on the IO pool, its reply is handled on the
 * UI thread (the consumers show toasts and touch views), and the loading dialog is shown while it runs.
 */
fun <T : Any> Observable<T>.asFlow(context: Context): RequestFlowTask<T> =
    RequestFlowTask(DeviceUtils.decorateFlow(subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()), context))

/** A prepared request flow; [subscribe] gives the subscription, made by its start(). */
class RequestFlowTask<T : Any>(val flow: Observable<T>) {
    fun doOnNext(onNext: Consumer<in T>): RequestFlowTask<T> = RequestFlowTask(flow.doOnNext(onNext))

    fun subscribe(onNext: Consumer<in T>): SubscribeTask<T> =
        SubscribeTask(flow, onNext, DefaultHandlers.onError, DefaultHandlers.onComplete)
}
