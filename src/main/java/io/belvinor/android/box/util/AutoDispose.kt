/*
 * Collects RxJava disposables and disposes each one when the observed lifecycle reaches
 * ON_DESTROY. It registers itself with the lifecycle on construction.
 */
package io.belvinor.android.box.util

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import io.reactivex.disposables.Disposable

class AutoDispose(lifecycle: Lifecycle) : LifecycleObserver {
    /**
     * Callers append to this list directly, and nothing here removes entries, even after they are
     * disposed.
     */
    val disposables = ArrayList<Disposable>()

    init {
        lifecycle.addObserver(this)
    }


    @OnLifecycleEvent(value = Lifecycle.Event.ON_DESTROY)
    fun onDestory() {
        val iterator = disposables.iterator()
        while (iterator.hasNext()) {
            val disposable = iterator.next()
            disposable.dispose()
        }
    }


    companion object {

        @Volatile
        private var instance: AutoDispose? = null

    }

}
