package callback

import android.content.Intent
import cache.CacheWriter
import app.core2.MultiCallback
import completion.TaskCompletionCallback
import io.reactivex.disposables.Disposable as Disposeable
import messaging.MessengerHost
import okhttp3.Call
import request.BaseRequest2
import runnables.PendingRunnable
import subscription.DisposedState
import subscription.SubscribeCallback

class ActionInvoker(
    private val variant: Int,
    private val target: Any?,
    private val argument: Any?
) : (Any?) -> Unit {

    /**
     * variant picks both the handler and the casts; a value of the wrong type throws
     * ClassCastException, and any variant above 2 is treated as completion.
     */
    override fun invoke(value: Any?) {
        when (variant) {
            0 -> invokeDisposableResult(value as Disposeable)
            1 -> invokeCallResult(value as Call)
            2 -> invokeThrowableResult(value as Throwable)
            else -> invokeCompletionResult(value as Throwable)
        }
    }

    fun invokeDisposableResult(disposeable: Disposeable) {
        val fragment = target as ResultFragment
        fragment.startActivityForResult(argument as Intent, fragment.requestCode)
    }

    fun invokeThrowableResult(throwable: Throwable) {
        (target as MessengerHost).messenger.removeCallbacks(argument as PendingRunnable)
    }

    fun invokeCompletionResult(throwable: Throwable) {
        (target as TaskCompletionCallback).finish(argument)
    }

    fun invokeCallResult(call: Call) {
        val request = target as BaseRequest2<*>
        // The call is stored on the request before enqueue, so it is already set when any callback
        // runs.
        request.call = call
        val cacheWriter = argument as CacheWriter
        call.enqueue(MultiCallback(23, cacheWriter, false, request))
        // The subscribe callback is tied to the same cacheWriter that receives the call's
        // response.
        DisposedState.attach(cacheWriter, SubscribeCallback(request))
    }
}
