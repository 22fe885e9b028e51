package resize

import android.util.Size

/** Applies its [resizers] one after the other to the output size. */
class ResizerChain {
    @JvmField
    val resizers: MutableList<DefaultResizer> = ArrayList()

    fun getOutputSize(inputSize: Size): Size {
        var size = inputSize
        for (resizer in resizers) {
            size = resizer.getOutputSize(size)
        }
        return size
    }
}
