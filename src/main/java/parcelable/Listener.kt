package parcelable

/**
 * Listener role CallbackDispatcher implements: asked whether to intercept (five int
 * arguments) and told to release its resources.
 */
interface Listener {
    fun shouldIntercept(first: Int, second: Int, third: Int, fourth: Int, fifth: Int): Boolean

    fun release()
}
