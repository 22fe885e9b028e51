/*
 * Turns a click on a view into a Boolean callback. Case 0 passes false and every other case passes
 * true.
 */
package widgetedit

import android.view.View

class ItemClickAction(private val callback: (Boolean) -> Any?,
                              private val caseIndex: Int
) : Function1<Any?, Any> {
    override fun invoke(p1: Any?): Any {
        val view = p1 as View
        when (caseIndex) {
            0 -> {
                callback.invoke(false)
                return Unit
            }

            else -> {
                callback.invoke(true)
                return Unit
            }
        }
    }
}
