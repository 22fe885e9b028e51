package resize

import android.util.Size

/** Keeps the input size (a pass-through step of a [ResizerChain]). */
class DefaultResizer {
    fun getOutputSize(inputSize: Size): Size = inputSize
}
