/*
 * A no-argument callable driven by mode: mode 0 returns a text reporting the shared flag's current
 * value, while every other mode clears that flag and returns Unit.
 */
package app.explore

import kotlin.jvm.internal.Ref

class ExploreInterceptTask(private val target: Ref.BooleanRef, private val mode: Int) : () -> Any {

    override fun invoke(): Any {
        return when (this.mode) {
            0 -> {
                "SwipeableRecyclerView->intercept=${this.target.element}"
            }
            1 -> {
                this.target.element = false
                Unit
            }
            else -> {
                this.target.element = false
                Unit
            }
        }
    }
}
