package frame

import android.opengl.Matrix
import texture.TextureConfig
import java.nio.FloatBuffer

/**
 * The shape a frame is drawn on: a full-viewport rectangle as a 4-vertex triangle strip of
 * 2D positions ([coordsPerVertex] = 2), with its model-view-projection matrix ([mvpMatrix],
 * the identity).
 */
class FrameInfo {
    val coordsPerVertex = 2
    val mvpMatrix = FloatArray(16)
    val vertexBuffer: FloatBuffer = TextureConfig.floatBuffer(floatArrayOf(-1f, -1f, 1f, -1f, -1f, 1f, 1f, 1f))

    init {
        Matrix.setIdentityM(mvpMatrix, 0)
    }
}
