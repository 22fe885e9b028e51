/*
 * Wraps a view group and exposes its application context, which is read again on each access.
 */
package standby.widget

import android.content.Context
import android.view.ViewGroup

class ContainerHolder(
    val group: ViewGroup,
) {
  val context: Context
    get() = group.context.applicationContext
}
