/*
 * Wraps inflateMyWidgetLarge as a three-argument function object, so code that expects an inflater
 * function can build the large widget item binding.
 */
package app.widget.preview

import android.view.LayoutInflater
import android.view.ViewGroup

import app.ui.binding.LoadingCheckAltBinding as ListItemMyWidgetLargeBinding

/** Binding factory for the large widget list item. */
internal object WidgetItemBindingInflater : Function3<LayoutInflater, ViewGroup?, Boolean, ListItemMyWidgetLargeBinding> {
  /**
   * All three arguments go unchanged to inflateMyWidgetLarge, and parent may be null.
   */
  override fun invoke(layoutInflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): ListItemMyWidgetLargeBinding =
    inflateMyWidgetLarge(layoutInflater, parent, attachToParent)
}
