package video.export

import android.graphics.SurfaceTexture
import app.video2.SurfaceRenderer
import frame.FrameInfo
import texture.TextureConfig

// FrameRenderer's names for SurfaceRenderer's fields.

/** The monitor the frame hand-over waits on (SurfaceRenderer.lock). */
val SurfaceRenderer.frameSyncObject: Any
    get() = lock

/** The SurfaceTexture the frames arrive on (SurfaceRenderer.texture). */
val SurfaceRenderer.surfaceTexture: SurfaceTexture
    get() = texture

/** The program drawing the texture (SurfaceRenderer.config). */
val SurfaceRenderer.textureProgram: TextureConfig
    get() = config

/** The rectangle the texture is drawn on (SurfaceRenderer.frameInfo). */
val SurfaceRenderer.shape: FrameInfo
    get() = frameInfo
