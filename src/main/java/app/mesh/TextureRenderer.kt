package app.mesh

import android.graphics.RectF
import android.opengl.GLES11Ext
import android.opengl.GLES20
import android.opengl.Matrix
import android.util.Size
import app.audio.AudioTrackState
import app.video.ModalSheetHolder
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.nio.FloatBuffer
import java.nio.ShortBuffer

/**
 * Draws the decoded frame (an external OES texture) as a quad onto the output frame.
 * [position] is where the quad goes, in unit coordinates of the output frame (0..1, top-left
 * origin); [computeTransform] turns it into [drawMatrix]. [cropMatrix] maps the quad's texture
 * coordinates into the source frame; the plain renderer shows the whole frame.
 *
 * The mesh is interleaved x, y, z, u, v (20 bytes a vertex): [aPosition] reads x y z and
 * [aRatio] the texture coordinates u v.
 */
open class TextureRenderer {
    val position = RectF(0f, 0f, 1f, 1f)
    val drawMatrix = FloatArray(16)
    val cropMatrix = FloatArray(16)

    var mainProgram = 0
    var drawMatrixHandle = 0
    var cropMatrixHandle = 0
    var samplerHandle = 0
    var aPosition = 0
    var aRatio = 0
    var textureId = 0
    var outputSize = Size(0, 0)

    val roundVertexBuffer: FloatBuffer
    val roundIndicesBuffer: ShortBuffer
    val indexCount: Int

    init {
        Matrix.setIdentityM(drawMatrix, 0)
        Matrix.setIdentityM(cropMatrix, 0)
        // One quad over the whole clip space in strip order (top-left, bottom-left, top-right,
        // bottom-right). The bounds give v = 0 at the top edge, which is the first row of a
        // decoder's external texture.
        val state = AudioTrackState(1)
        state.vertexData = FloatArray(4 * 5)
        state.indexData = ShortArray(6)
        state.vertexOffset = 0
        state.indexOffset = 0
        MeshBuilder.fillPolyline(
            state,
            arrayOf(floatArrayOf(-1f, 1f), floatArrayOf(-1f, -1f), floatArrayOf(1f, 1f), floatArrayOf(1f, -1f)),
            RectF(-1f, -1f, 1f, 1f)
        )
        val vertices = state.vertexData as FloatArray
        val indices = state.indexData as ShortArray
        roundVertexBuffer = ByteBuffer.allocateDirect(vertices.size * 4).order(ByteOrder.nativeOrder()).asFloatBuffer()
        roundVertexBuffer.put(vertices).position(0)
        roundIndicesBuffer = ByteBuffer.allocateDirect(indices.size * 2).order(ByteOrder.nativeOrder()).asShortBuffer()
        roundIndicesBuffer.put(indices).position(0)
        indexCount = indices.size
    }

    /**
     * Sets [drawMatrix] so that the clip-space quad lands on [position]; the full unit rect gives
     * the identity.
     */
    fun computeTransform() {
        Matrix.setIdentityM(drawMatrix, 0)
        // Unit coordinates have y down, clip space y up: the centre (cx, cy) maps to
        // (2cx - 1, 1 - 2cy).
        Matrix.translateM(
            drawMatrix, 0,
            position.left + position.right - 1f,
            1f - (position.top + position.bottom),
            0f
        )
        Matrix.scaleM(drawMatrix, 0, position.width(), position.height(), 1f)
    }

    /**
     * Builds the program on the current EGL context and binds the renderer to the decoder's
     * texture [textureId] and the encoder's frame size [outputSize]. [crop] is the export's crop
     * box; the plain renderer does not use it. [rotation] (degrees, the source's rotation
     * metadata) turns the lookup so the output is drawn upright: texture coordinates are taken in
     * the displayed orientation and mapped into the decoded frame.
     */
    open fun setup(textureId: Int, outputSize: Size, crop: ModalSheetHolder?, rotation: Int) {
        this.textureId = textureId
        this.outputSize = outputSize
        setRotation(cropMatrix, rotation)
        mainProgram = createProgram(VERTEX_SHADER, FRAGMENT_SHADER)
        aPosition = GLES20.glGetAttribLocation(mainProgram, "aPosition")
        aRatio = GLES20.glGetAttribLocation(mainProgram, "aRatio")
        drawMatrixHandle = GLES20.glGetUniformLocation(mainProgram, "uDrawMatrix")
        cropMatrixHandle = GLES20.glGetUniformLocation(mainProgram, "uCropMatrix")
        samplerHandle = GLES20.glGetUniformLocation(mainProgram, "sTexture")
    }

    /** Deletes the program; the texture belongs to the decoder surface. */
    open fun release() {
        if (mainProgram != 0) {
            GLES20.glDeleteProgram(mainProgram)
            mainProgram = 0
        }
    }

    companion object {
        /**
         * Sets [matrix] to the map from displayed to decoded texture coordinates for a source
         * rotated by [rotation] degrees clockwise: a turn by -rotation about the centre. For 90,
         * displayed (x, y) reads decoded (y, 1 - x).
         */
        @JvmStatic
        fun setRotation(matrix: FloatArray, rotation: Int) {
            Matrix.setIdentityM(matrix, 0)
            if (rotation % 360 != 0) {
                Matrix.translateM(matrix, 0, 0.5f, 0.5f, 0f)
                Matrix.rotateM(matrix, 0, -rotation.toFloat(), 0f, 0f, 1f)
                Matrix.translateM(matrix, 0, -0.5f, -0.5f, 0f)
            }
        }

        const val VERTEX_SHADER = "uniform mat4 uDrawMatrix;\n" +
            "uniform mat4 uCropMatrix;\n" +
            "attribute vec4 aPosition;\n" +
            "attribute vec4 aRatio;\n" +
            "varying vec2 vTextureCoord;\n" +
            "void main() {\n" +
            "    gl_Position = uDrawMatrix * aPosition;\n" +
            "    vTextureCoord = (uCropMatrix * vec4(aRatio.xy, 0.0, 1.0)).xy;\n" +
            "}\n"

        const val FRAGMENT_SHADER = "#extension GL_OES_EGL_image_external : require\n" +
            "precision mediump float;\n" +
            "varying vec2 vTextureCoord;\n" +
            "uniform samplerExternalOES sTexture;\n" +
            "void main() {\n" +
            "    gl_FragColor = texture2D(sTexture, vTextureCoord);\n" +
            "}\n"

        /** Compiles one shader; throws with the driver's log when it fails. */
        @JvmStatic
        fun loadShader(type: Int, source: String): Int {
            val shader = GLES20.glCreateShader(type)
            check(shader != 0) { "glCreateShader $type failed" }
            GLES20.glShaderSource(shader, source)
            GLES20.glCompileShader(shader)
            val status = IntArray(1)
            GLES20.glGetShaderiv(shader, GLES20.GL_COMPILE_STATUS, status, 0)
            if (status[0] == 0) {
                val log = GLES20.glGetShaderInfoLog(shader)
                GLES20.glDeleteShader(shader)
                throw IllegalStateException("could not compile shader $type: $log")
            }
            return shader
        }

        /** Links a program from the two shader sources; throws with the driver's log when it fails. */
        @JvmStatic
        fun createProgram(vertexSource: String, fragmentSource: String): Int {
            val vertexShader = loadShader(GLES20.GL_VERTEX_SHADER, vertexSource)
            val fragmentShader = loadShader(GLES20.GL_FRAGMENT_SHADER, fragmentSource)
            val program = GLES20.glCreateProgram()
            check(program != 0) { "glCreateProgram failed" }
            GLES20.glAttachShader(program, vertexShader)
            GLES20.glAttachShader(program, fragmentShader)
            GLES20.glLinkProgram(program)
            val status = IntArray(1)
            GLES20.glGetProgramiv(program, GLES20.GL_LINK_STATUS, status, 0)
            GLES20.glDeleteShader(vertexShader)
            GLES20.glDeleteShader(fragmentShader)
            if (status[0] != GLES20.GL_TRUE) {
                val log = GLES20.glGetProgramInfoLog(program)
                GLES20.glDeleteProgram(program)
                throw IllegalStateException("could not link program: $log")
            }
            return program
        }

        /** A new external OES texture for a decoder's SurfaceTexture. */
        @JvmStatic
        fun createExternalTexture(): Int {
            val textures = IntArray(1)
            GLES20.glGenTextures(1, textures, 0)
            GLES20.glBindTexture(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, textures[0])
            GLES20.glTexParameteri(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, GLES20.GL_TEXTURE_MIN_FILTER, GLES20.GL_LINEAR)
            GLES20.glTexParameteri(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, GLES20.GL_TEXTURE_MAG_FILTER, GLES20.GL_LINEAR)
            GLES20.glTexParameteri(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, GLES20.GL_TEXTURE_WRAP_S, GLES20.GL_CLAMP_TO_EDGE)
            GLES20.glTexParameteri(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, GLES20.GL_TEXTURE_WRAP_T, GLES20.GL_CLAMP_TO_EDGE)
            return textures[0]
        }
    }
}
