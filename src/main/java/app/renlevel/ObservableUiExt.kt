package app.renlevel

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

/**
 * Starts the chain: the work runs on the IO scheduler and its results are delivered on the main
 * thread.
 */
fun <T> Observable<T>.runOnUiThread(): Disposable =
    subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe({ }, { it.printStackTrace() })
