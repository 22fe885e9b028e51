package app.muxer

import android.opengl.EGL14
import android.opengl.EGLConfig
import android.opengl.EGLContext
import android.opengl.EGLDisplay
import android.opengl.EGLSurface
import android.view.Surface

/**
 * The EGL side of a transcode: a GLES 2 context on [quaternary] (the display) whose window
 * surface [primary] wraps the encoder's input surface [secondary]; [tertiary] is the context.
 * Creating it makes the context current on the calling thread. MediaTranscoder.close releases it.
 */
class EglState(val secondary: Surface) {
    val quaternary: EGLDisplay
    val tertiary: EGLContext
    val primary: EGLSurface

    init {
        val display = EGL14.eglGetDisplay(EGL14.EGL_DEFAULT_DISPLAY)
        if (display == EGL14.EGL_NO_DISPLAY) {
            throw RuntimeException("unable to get EGL14 display")
        }
        val version = IntArray(2)
        if (!EGL14.eglInitialize(display, version, 0, version, 1)) {
            throw RuntimeException("unable to initialize EGL14")
        }
        // RGB888, GLES 2, and recordable so the surface can feed a video encoder.
        val attribList = intArrayOf(
            EGL14.EGL_RED_SIZE, 8,
            EGL14.EGL_GREEN_SIZE, 8,
            EGL14.EGL_BLUE_SIZE, 8,
            EGL14.EGL_RENDERABLE_TYPE, EGL14.EGL_OPENGL_ES2_BIT,
            EGL_RECORDABLE_ANDROID, 1,
            EGL14.EGL_NONE
        )
        val configs = arrayOfNulls<EGLConfig>(1)
        val numConfigs = IntArray(1)
        if (!EGL14.eglChooseConfig(display, attribList, 0, configs, 0, configs.size, numConfigs, 0) || numConfigs[0] <= 0) {
            throw RuntimeException("unable to find RGB888+recordable ES2 EGL config")
        }
        val contextAttribs = intArrayOf(EGL14.EGL_CONTEXT_CLIENT_VERSION, 2, EGL14.EGL_NONE)
        val context = EGL14.eglCreateContext(display, configs[0], EGL14.EGL_NO_CONTEXT, contextAttribs, 0)
        checkEglError("eglCreateContext")
        if (context == null || context == EGL14.EGL_NO_CONTEXT) {
            throw RuntimeException("null context")
        }
        val surfaceAttribs = intArrayOf(EGL14.EGL_NONE)
        val eglSurface = EGL14.eglCreateWindowSurface(display, configs[0], secondary, surfaceAttribs, 0)
        checkEglError("eglCreateWindowSurface")
        if (eglSurface == null || eglSurface == EGL14.EGL_NO_SURFACE) {
            throw RuntimeException("surface was null")
        }
        quaternary = display
        tertiary = context
        primary = eglSurface
        makeCurrent()
    }

    fun makeCurrent() {
        if (!EGL14.eglMakeCurrent(quaternary, primary, primary, tertiary)) {
            throw RuntimeException("eglMakeCurrent failed")
        }
    }

    companion object {
        /** EGLExt.EGL_RECORDABLE_ANDROID (API 26); the value is fixed by the extension. */
        const val EGL_RECORDABLE_ANDROID = 0x3142

        fun checkEglError(msg: String) {
            val error = EGL14.eglGetError()
            if (error != EGL14.EGL_SUCCESS) {
                throw RuntimeException(msg + ": EGL error: 0x" + Integer.toHexString(error))
            }
        }
    }
}
