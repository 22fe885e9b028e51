/*
 * Shared no-op Function0 that does nothing and returns Unit.
 */
package app.camera

object UnitFunction : Function0<Unit> {
    override fun invoke(){}
}
