package app.push.core

import android.os.Handler
import android.os.Looper
import android.widget.Toast
import androidx.annotation.StringRes
import app.bootstrap.ContextHolder

/**
 * Short toasts on the application context. Callable from any thread: off the main thread the
 * toast is posted to the main looper.
 */
object ToastUtils {
    private val mainHandler = Handler(Looper.getMainLooper())

    @JvmStatic
    fun show(text: CharSequence?) {
        if (text == null) return
        if (Looper.myLooper() == Looper.getMainLooper()) {
            Toast.makeText(ContextHolder.context, text, Toast.LENGTH_SHORT).show()
        } else {
            mainHandler.post { Toast.makeText(ContextHolder.context, text, Toast.LENGTH_SHORT).show() }
        }
    }

    @JvmStatic
    fun show(@StringRes resId: Int) = show(ContextHolder.context.getText(resId))

    @JvmStatic
    fun showText(@StringRes resId: Int) = show(resId)

    @JvmStatic
    fun showToast(text: CharSequence?) = show(text)

    @JvmStatic
    fun showShort(text: CharSequence?) = show(text)

    @JvmStatic
    fun showTip(text: CharSequence?) = show(text)

    @JvmStatic
    fun showNormal(text: CharSequence?) = show(text)

    @JvmStatic
    fun showSuccess(text: CharSequence?) = show(text)

    @JvmStatic
    fun showError(text: CharSequence?) = show(text)

    @JvmStatic
    fun toast(text: CharSequence?) = show(text)
}
