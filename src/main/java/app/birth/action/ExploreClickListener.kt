/*
 * Adapts an ActionRunner to a view callback, ignoring both the view and index.
 */
package app.birth.action

import android.view.View
import app.accessibility.ActionRunner

class ExploreClickListener(val callback: ActionRunner, val index: Int) : Function1<View, Unit> {
    override fun invoke(view: View) {
        callback.invoke()
    }
}
