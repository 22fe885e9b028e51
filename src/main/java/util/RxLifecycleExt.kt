package util

import android.content.Context
import androidx.lifecycle.Lifecycle
import app.widget4.DeviceUtils
import io.reactivex.Observable
import io.reactivex.disposables.Disposable

/** Receiver forms of the DeviceUtils helpers for a request flow and its subscription. */

/** The flow as DeviceUtils.decorateFlow prepares it for [context]. */
fun <T : Any> Observable<T>.decorateFlow(context: Context): Observable<T> = DeviceUtils.decorateFlow(this, context)

/** Disposes this subscription when [lifecycle] ends (DeviceUtils.addAutoDispose). */
fun Disposable.addAutoDispose(lifecycle: Lifecycle) = DeviceUtils.addAutoDispose(this, lifecycle)
