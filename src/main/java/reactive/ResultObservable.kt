package reactive

import android.net.Uri
import io.reactivex.Maybe
import io.reactivex.Scheduler
import io.reactivex.disposables.Disposable

/**
 * A crop request ([task], emitting the cropped image's Uri) run on [consumer]; the cropped file's
 * path is passed to [callback]. A cancelled crop completes without calling it.
 */
class ResultObservable(
    private val task: Maybe<Uri>,
    private val consumer: Scheduler,
    private val callback: (Any?) -> Unit
) {
    fun subscribe(observer: CropCallback): Disposable =
        task.subscribeOn(consumer)
            .map { it.path ?: "" }
            .observeOn(observer.consumer)
            .subscribe({ callback(it) }, observer)
}
