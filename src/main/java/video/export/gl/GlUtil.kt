package video.export.gl

import android.opengl.GLES20
import android.util.Log

object GlUtil {
    private const val TAG = "GlUtil"

    /** Throws when the last GL call of [op] left an error behind (the error is logged too). */
    @JvmStatic
    fun checkGlError(op: String) {
        val error = GLES20.glGetError()
        if (error != GLES20.GL_NO_ERROR) {
            val msg = op + ": glError 0x" + Integer.toHexString(error)
            Log.e(TAG, msg)
            throw RuntimeException(msg)
        }
    }

    /** Throws when [location] (of [label]) was not found in the program. */
    @JvmStatic
    fun checkLocation(location: Int, label: String) {
        if (location < 0) {
            throw RuntimeException("Unable to locate '$label' in program")
        }
    }
}
