/*
 * A GLSurfaceView that is also its own renderer, its SurfaceTexture's frame listener and a
 * lifecycle observer. Lifecycle events drive the GL thread: ON_RESUME calls GLSurfaceView.onResume
 * and ON_PAUSE calls onPause. Each frame the texture reports asks for a redraw, which
 * GLSurfaceView delivers to onDrawFrame on its render thread.
 */
package io.belvinor.android.veditor.camera

import android.annotation.SuppressLint
import android.graphics.SurfaceTexture
import android.opengl.GLSurfaceView
import android.view.MotionEvent
import android.view.SurfaceHolder
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import app.camera.fragment.CameraController
import cameracore.Marker
import javax.microedition.khronos.egl.EGLConfig
import javax.microedition.khronos.opengles.GL10

/**
 * The only constructor takes no arguments and passes a null Context, which is why the
 * view-constructor lint check is suppressed.
 */
@SuppressLint("ViewConstructor")
class CameraView protected constructor() : GLSurfaceView(null),
    LifecycleObserver, GLSurfaceView.Renderer, SurfaceTexture.OnFrameAvailableListener {

    var callback: Marker?
        get() = null
        set(value) {}

    /**
     * The [CameraController] instance.
     */
    val camera: CameraController?
        get() = null

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    fun onActive() {
        onResume()
        throw NullPointerException()
    }

    override fun onDrawFrame(gl: GL10?) {
        throw NullPointerException()
    }

    override fun onFrameAvailable(texture: SurfaceTexture?) {
        // GLSurfaceView allows requestRender from any thread; it only schedules a draw.
        requestRender()
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    fun onInactive() {
        onPause()
        throw NullPointerException()
    }

    override fun onSurfaceChanged(
        gl: GL10?,
        width: Int,
        height: Int
    ) {
        throw NullPointerException()
    }

    override fun onSurfaceCreated(
        gl: GL10?,
        config: EGLConfig?
    ) {
        throw NullPointerException()
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (event.actionMasked == MotionEvent.ACTION_DOWN) {
            throw NullPointerException()
        }
        return super.onTouchEvent(event)
    }

    override fun surfaceDestroyed(holder: SurfaceHolder) {
        super.surfaceDestroyed(holder)
        throw NullPointerException()
    }
}
