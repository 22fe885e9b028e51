package pay.alipay

import android.content.Context
import androidx.activity.ComponentActivity
import kotlin.coroutines.Continuation
import app.data.store.PermissionDialogHelper
import app.dispatch3.DispatchRunnable
import app.video.PayResultHandler
import io.belvinor.android.pay.ali.AliPayInfo

/**
 * Alipay channel that reports itself supported on any context and runs each payment on a new
 * thread.
 */
object AliPayChannel: PermissionDialogHelper() {
    var callback: Continuation<Unit>? = null
    val helper = PayResultHandler()

    override fun isSupported(context: Context) = true

    override fun handlePermission(activity: ComponentActivity, o: Any?,
        callback: Continuation<Unit>) {
        // Each call overwrites the single shared callback slot, keeping only the latest
        // continuation.
        this.callback = callback
        Thread(DispatchRunnable(16, activity, o as AliPayInfo?)).start()
    }
}
