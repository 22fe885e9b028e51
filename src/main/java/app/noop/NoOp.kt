/*
 * A no-argument callback that does nothing, with one shared instance in the companion.
 */
package app.noop

class NoOp : () -> Unit {
    companion object {
        val noOp = NoOp()
    }

    override fun invoke() {}
}
