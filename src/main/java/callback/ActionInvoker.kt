package callback

import android.content.Intent
import io.reactivex.disposables.Disposable as Disposeable

class ActionInvoker(
    private val variant: Int,
    private val target: Any?,
    private val argument: Any?
) : (Any?) -> Unit {

    /**
     * variant picks both the handler and the casts; a value of the wrong type throws
     * ClassCastException. Only variant 0 (start the result fragment's activity) is ever built.
     */
    override fun invoke(value: Any?) {
        when (variant) {
            0 -> invokeDisposableResult(value as Disposeable)
        }
    }

    fun invokeDisposableResult(disposeable: Disposeable) {
        val fragment = target as ResultFragment
        fragment.startActivityForResult(argument as Intent, fragment.requestCode)
    }
}
