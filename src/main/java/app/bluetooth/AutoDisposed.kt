package app.bluetooth

import androidx.lifecycle.Lifecycle
import app.widget4.DeviceUtils
import io.reactivex.disposables.Disposable

/** Disposes this subscription when [lifecycle] is destroyed (at once if it already is). */
fun Disposable.autoDisposed(lifecycle: Lifecycle) {
    DeviceUtils.addAutoDispose(this, lifecycle)
}
