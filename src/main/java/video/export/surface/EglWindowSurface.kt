package video.export.surface

import android.opengl.EGL14
import android.opengl.EGLSurface
import android.view.Surface
import video.export.egl.EglCore

/**
 * An EGL window surface of [eglCore] over [surface] (the encoder's input surface). With
 * [releaseSurface] the Surface is released together with the EGL surface.
 */
class EglWindowSurface(
    val eglCore: EglCore,
    private var surface: Surface?,
    private val releaseSurface: Boolean
) {
    var eglSurface: EGLSurface = eglCore.createWindowSurface(surface!!)
        private set

    fun makeCurrent() {
        eglCore.makeCurrent(eglSurface)
    }

    fun swapBuffers(): Boolean = eglCore.swapBuffers(eglSurface)

    /** Presentation time of the next swapped frame, in nanoseconds. */
    fun setPresentationTime(nsecs: Long) {
        eglCore.setPresentationTime(eglSurface, nsecs)
    }

    fun release() {
        eglCore.releaseSurface(eglSurface)
        eglSurface = EGL14.EGL_NO_SURFACE
        if (releaseSurface) {
            surface?.release()
        }
        surface = null
    }
}
