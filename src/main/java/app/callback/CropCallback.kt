package app.callback

import io.reactivex.functions.Consumer

/**
 * Hands each crop result to [target]. [kind] is the case number the caller passes (28: the
 * cropped image's Uri goes to the function as it is).
 */
class CropCallback(
    private val target: (Any?) -> Any?,
    private val kind: Int
) : Consumer<Any?> {
    override fun accept(value: Any?) {
        target(value)
    }
}
