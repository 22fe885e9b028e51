package io.belvinor.android.box.ui.sysinfo.display

import android.content.Context
import android.opengl.GLSurfaceView
import android.util.AttributeSet
import androidx.compose.runtime.internal.StabilityInferred
import graphics.BitmapTransform

@StabilityInferred(parameters = 0)
class DisplaySurfaceView(context: Context, attributeSet: AttributeSet?) :
    GLSurfaceView(context, attributeSet) {

    lateinit var onInfoGet: (String, String) -> Any?

    init {
        // Requests 8-bit red, green, blue and alpha with no depth or stencil buffer. This must
        // come before setRenderer, which GLSurfaceView refuses to accept afterwards.
        setEGLConfigChooser(8, 8, 8, 8, 0, 0)
        setRenderer(BitmapTransform(this))
        // Gives the view a 1x1 size before any parent lays it out.
        layout(0, 0, 1, 1)
    }
}
