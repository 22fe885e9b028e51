/*
 * Wraps a no-argument action as a View callback; both cases call onClick and ignore the view.
 */
package app.ui.base

import android.view.View

class ViewClickInvoker(private val onClick: () -> Unit, private val caseIndex: Int) :
  Function1<View, Unit> {
  override operator fun invoke(p1: View) {
    when(caseIndex) {
                0 ->{
        onClick()
                }
                else -> {
        onClick() }
            }
  }

}
