/*
 * Holds the shared state and threading for a camera backend, leaving opening, closing and preview
 * steps to subclasses. The constructor starts a worker thread and wires pinch gestures on the
 * texture view. Subclasses read status and use checkStatus to guard transitions and log to trace
 * them. reportError closes the camera and hands the wrapped failure to the owning fragment.
 */
package app.camera.fragment

import android.content.Context
import android.graphics.RectF
import android.os.Handler
import android.os.HandlerThread
import android.util.Log
import android.util.Size
import android.view.TextureView
import app.accessibility.PlatformException
import app.camera.CameraCallbackHolder
import app.camera.StateProperty
import app.dispatch.SwitchLambda
import app.gesture.PinchZoomListener
import app.picker2.LambdaDispatcher
import io.sentry.android.core.SentryLogcatAdapter

/**
 * Base camera manager: owns the background thread, status and preview geometry of a TextureView.
 */
abstract class CameraController(
    val context: Context,
    val strategy: SizeSelector,
    val textureView: TextureView,
    val listener: CameraFragment,
    val tag: String,
) {
    var session: CameraCallbackHolder? = null
    var status: State2 = State2.IDLE
    var sensorOrientation: Int = strategy.format
    val backgroundThread = HandlerThread("CameraProcessingThread")
    /**
     * The no-argument Handler binds to the Looper of the constructing thread, so the controller
     * must be built on a thread that has one.
     */
    val handler = Handler()
    val previewRect = RectF(0f, 0f, 1f, 1f)
    var previewSize: Size = Size(0, 0)
    // The delegate starts from an empty RectF (its first argument is not kept)
    val visibleRect: RectF by StateProperty<RectF>(RectF(), RectF(), this)

    val threadHandler: Handler

    init {
        // The thread must be started first, because its looper only exists once the thread runs.
        backgroundThread.start()
        threadHandler = Handler(backgroundThread.looper)
        PinchZoomListener(textureView, { LambdaDispatcher(this, 10)(); true }, { SwitchLambda(this, 3)(it) })
    }

    /**
     * Returns true on a match and null otherwise, never false, and with no arguments it always
     * returns null. A mismatch is warned about only when debug logging is enabled for the tag.
     */
    fun checkStatus(vararg allowed: State2): Boolean? {
        for (s in allowed) {
            if (s == status) return true
        }
        val message = "CameraManager status is not " + allowed.joinToString(" or ")
        if (Log.isLoggable("belvinor.Camera", 3)) {
            SentryLogcatAdapter.w("belvinor.Camera", message)
        }
        return null
    }

    fun log(message: String) {
        // The line reads as tag, a comma, the current status, a colon, then the message, so each
        // trace shows the state it happened in.
        val tagMessage = tag + "," + status + ":" + message
        if (Log.isLoggable("belvinor.Camera", 3)) {
            Log.d("belvinor.Camera", tagMessage)
        }
    }

    fun reportError(reason: String, e: Throwable?) {
        // Closing comes first, so the camera is released even if the listener's logging throws.
        closeCamera()
        val platformException = PlatformException(reason, e)
        listener.logException(platformException)
        if (Log.isLoggable("belvinor.Camera", 3)) {
            SentryLogcatAdapter.e("belvinor.Camera", "Exception", platformException)
        }
    }

    abstract fun openCamera()

    abstract fun closeCamera()

    abstract fun startPreview()

    abstract fun stopPreview()
}
