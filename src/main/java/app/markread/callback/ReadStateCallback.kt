/*
 * Runs a RefreshHelper action chosen by index: 0 sets default state 1, and any other index sets 4
 * and then invokes callback if present.
 */
package app.markread.callback

class ReadStateCallback(
    private val thisRef: RefreshHelper,
    private val index: Int
) : () -> Unit {
    override operator fun invoke() {
        when (index) {
            0 -> {
                thisRef.setDefaultState(1)
            }
            else -> {
                thisRef.setDefaultState(4)
                thisRef.callback?.invoke()
            }
        }
    }
}
