package video.export.encoder

import android.view.Surface
import video.export.egl.EglCore
import video.export.surface.EglWindowSurface

/**
 * The GL side of a surface encoder: a recordable [EglCore] and a [windowSurface] over the
 * encoder's input surface, made current on creation.
 */
class GLDelegate(inputSurface: Surface) {
    val eglCore = EglCore(null, EglCore.FLAG_RECORDABLE)
    val windowSurface = EglWindowSurface(eglCore, inputSurface, true)

    init {
        windowSurface.makeCurrent()
    }

    fun release() {
        windowSurface.release()
        eglCore.release()
    }
}
