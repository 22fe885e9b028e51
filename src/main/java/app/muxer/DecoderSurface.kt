package app.muxer

import android.graphics.SurfaceTexture
import android.view.Surface
import app.mesh.TextureRenderer
import java.util.concurrent.locks.Condition
import java.util.concurrent.locks.ReentrantLock

/**
 * The decoder's output surface: a SurfaceTexture over the external texture [textureId], and the
 * renderers ([items]) that draw each frame into the encoder's surface.
 * The decoder releases frames from the transcode thread, while onFrameAvailable comes from the
 * SurfaceTexture's looper thread; [frameAvailable] is handed over under [lock] and signalled
 * through [frameCondition].
 */
class DecoderSurface(
    val textureId: Int,
    val items: List<TextureRenderer>
) : SurfaceTexture.OnFrameAvailableListener {
    val surfaceTexture = SurfaceTexture(textureId)
    val surface = Surface(surfaceTexture)
    val lock = ReentrantLock()
    val frameCondition: Condition = lock.newCondition()
    var frameAvailable = false

    init {
        surfaceTexture.setOnFrameAvailableListener(this)
    }

    /** Presentation time (ns) of the frame last latched by updateTexImage. */
    val timestamp: Long
        get() = surfaceTexture.timestamp

    override fun onFrameAvailable(surfaceTexture: SurfaceTexture?) {
        lock.lock()
        try {
            frameAvailable = true
            frameCondition.signalAll()
        } finally {
            lock.unlock()
        }
    }
}
