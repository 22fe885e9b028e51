package app.video2

import android.graphics.SurfaceTexture

/**
 * Marks a new frame on [renderer]'s SurfaceTexture and wakes the thread waiting on its lock
 * (the export waits there before updateTexImage).
 */
class FrameAvailableListener(private val renderer: SurfaceRenderer) : SurfaceTexture.OnFrameAvailableListener {
    override fun onFrameAvailable(surfaceTexture: SurfaceTexture?) {
        synchronized(renderer.lock) {
            if (renderer.frameAvailable) {
                throw RuntimeException("mFrameAvailable already set, frame could be dropped")
            }
            renderer.frameAvailable = true
            (renderer.lock as java.lang.Object).notifyAll()
        }
    }
}
