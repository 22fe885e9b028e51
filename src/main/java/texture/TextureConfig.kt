package texture

import android.opengl.GLES11Ext
import android.opengl.GLES20
import android.opengl.Matrix
import app.mesh.TextureRenderer
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.nio.FloatBuffer

/**
 * The GL program that draws an external OES texture (a SurfaceTexture's frames): it creates its
 * texture ([textureId], on [textureUnit]) and looks up its uniforms and attributes. Must be
 * created with an EGL context current. [textureMatrix] is the texture transform of the frame
 * being drawn.
 */
class TextureConfig {
    /** A uniform or attribute of the program and its [location]. */
    class Location(val name: String, val location: Int)

    val textureMatrix = FloatArray(16)
    val textureUnit = GLES20.GL_TEXTURE0
    val textureTarget = GLES11Ext.GL_TEXTURE_EXTERNAL_OES
    val textureId: Int
    val programHandle: Int
    val mvpMatrixUniform: Location
    val textureMatrixUniform: Location
    val positionAttribute: Location
    val textureCoordAttribute: Location

    init {
        Matrix.setIdentityM(textureMatrix, 0)
        programHandle = TextureRenderer.createProgram(VERTEX_SHADER, FRAGMENT_SHADER)
        mvpMatrixUniform = Location("uMVPMatrix", GLES20.glGetUniformLocation(programHandle, "uMVPMatrix"))
        textureMatrixUniform = Location("uTexMatrix", GLES20.glGetUniformLocation(programHandle, "uTexMatrix"))
        positionAttribute = Location("aPosition", GLES20.glGetAttribLocation(programHandle, "aPosition"))
        textureCoordAttribute = Location("aTextureCoord", GLES20.glGetAttribLocation(programHandle, "aTextureCoord"))
        val textures = IntArray(1)
        GLES20.glGenTextures(1, textures, 0)
        textureId = textures[0]
        GLES20.glActiveTexture(textureUnit)
        GLES20.glBindTexture(textureTarget, textureId)
        GLES20.glTexParameterf(textureTarget, GLES20.GL_TEXTURE_MIN_FILTER, GLES20.GL_NEAREST.toFloat())
        GLES20.glTexParameterf(textureTarget, GLES20.GL_TEXTURE_MAG_FILTER, GLES20.GL_LINEAR.toFloat())
        GLES20.glTexParameteri(textureTarget, GLES20.GL_TEXTURE_WRAP_S, GLES20.GL_CLAMP_TO_EDGE)
        GLES20.glTexParameteri(textureTarget, GLES20.GL_TEXTURE_WRAP_T, GLES20.GL_CLAMP_TO_EDGE)
        GLES20.glBindTexture(textureTarget, 0)
    }

    /** Deletes the program and the texture. */
    fun release() {
        GLES20.glDeleteProgram(programHandle)
        GLES20.glDeleteTextures(1, intArrayOf(textureId), 0)
    }

    companion object {
        const val VERTEX_SHADER = "uniform mat4 uMVPMatrix;\n" +
            "uniform mat4 uTexMatrix;\n" +
            "attribute vec4 aPosition;\n" +
            "attribute vec4 aTextureCoord;\n" +
            "varying vec2 vTextureCoord;\n" +
            "void main() {\n" +
            "    gl_Position = uMVPMatrix * aPosition;\n" +
            "    vTextureCoord = (uTexMatrix * aTextureCoord).xy;\n" +
            "}\n"

        const val FRAGMENT_SHADER = "#extension GL_OES_EGL_image_external : require\n" +
            "precision mediump float;\n" +
            "varying vec2 vTextureCoord;\n" +
            "uniform samplerExternalOES sTexture;\n" +
            "void main() {\n" +
            "    gl_FragColor = texture2D(sTexture, vTextureCoord);\n" +
            "}\n"

        /** Texture coordinates of a full-frame triangle strip (see FrameInfo's vertices). */
        @JvmField
        val textureCoordinates: FloatBuffer = floatBuffer(floatArrayOf(0f, 0f, 1f, 0f, 0f, 1f, 1f, 1f))

        @JvmStatic
        fun floatBuffer(values: FloatArray): FloatBuffer {
            val buffer = ByteBuffer.allocateDirect(values.size * 4).order(ByteOrder.nativeOrder()).asFloatBuffer()
            buffer.put(values).position(0)
            return buffer
        }
    }
}
