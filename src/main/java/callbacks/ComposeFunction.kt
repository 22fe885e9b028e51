package callbacks

/**
 * The failure callback of a request that has nothing to recover (the home popup list, kind 24):
 * the error is only printed.
 */
class ComposeFunction(private val kind: Int) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        (value as? Throwable)?.printStackTrace()
    }
}
