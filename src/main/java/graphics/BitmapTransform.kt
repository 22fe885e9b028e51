package graphics

import android.opengl.GLSurfaceView
import io.belvinor.android.box.ui.sysinfo.display.DisplaySurfaceView
import javax.microedition.khronos.egl.EGLConfig
import javax.microedition.khronos.opengles.GL10

/**
 * Renderer of the system-info [DisplaySurfaceView]: once its GL surface exists it reads the GPU's
 * renderer name and GL ES version string and hands both to the view's onInfoGet on the main
 * thread (the system-info page shows them as the GPU name and GLES version). It draws nothing.
 */
class BitmapTransform(private val view: DisplaySurfaceView) : GLSurfaceView.Renderer {

    override fun onSurfaceCreated(gl: GL10, config: EGLConfig?) {
        val renderer = gl.glGetString(GL10.GL_RENDERER) ?: ""
        val version = gl.glGetString(GL10.GL_VERSION) ?: ""
        view.post { view.onInfoGet(renderer, version) }
    }

    override fun onSurfaceChanged(gl: GL10, width: Int, height: Int) {
    }

    override fun onDrawFrame(gl: GL10) {
    }
}
