/*
 * A two-Int callback that ignores both arguments and does nothing.
 */
package app.gesture

object NoOpBinaryAction : Function2<Int, Int, Unit> {
    override fun invoke(p1: Int, p2: Int) = Unit
}
