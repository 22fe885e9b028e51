/*
 * Wraps a SurfaceTexture bound to the texture id of its own TextureConfig, and holds scale,
 * rotation, frame state and a lock object for it.
 */
package app.video2;

import android.graphics.SurfaceTexture;
import android.view.Surface;

import app.cache.DiskCache;
import texture.TextureConfig;
import frame.FrameInfo;

public final class SurfaceRenderer {
    public static final DiskCache category;
    public Surface surface;
    public boolean frameAvailable;
    public float scaleX = 1.0f;
    public float scaleY = 1.0f;
    public int rotation = 0;
    public final Object lock = new Object();
    public TextureConfig config = new TextureConfig();
    public FrameInfo frameInfo = new FrameInfo();
    public SurfaceTexture texture;

    static {
        String simpleName = SurfaceRenderer.class.getSimpleName();
        category = new DiskCache(simpleName, 5, false);
    }

    public SurfaceRenderer() {
        this.texture = new SurfaceTexture(this.config.getTextureId());
        // Registered in the constructor so frame callbacks can reach this instance as soon as the
        // texture exists.
        this.texture.setOnFrameAvailableListener(new FrameAvailableListener(this));
    }
}
