/*
 * Holds two shared layout-parameter objects and maps the widget family strings "small", "medium"
 * and "large" to size types. Any other string, including a different letter case, maps to
 * SIZE_TYPE_UNSPECIFIED.
 */
package app.widget4

import android.view.ViewGroup
import tracking.WidgetSizeType

internal object WidgetSizes {
  /**
   * Each instance exists once for the object's lifetime, so changing its width or height affects
   * every later user.
   */
  val MATCH_WIDTH_WRAP_HEIGHT = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
  val MATCH_PARENT_PARAMS = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)

  /** Map a widget family code to a size category. */
  fun fromFamily(family: String): WidgetSizeType = when (family) {
    "small" -> WidgetSizeType.SMALL
    "medium" -> WidgetSizeType.MIDDLE
    "large" -> WidgetSizeType.LARGE
    else -> WidgetSizeType.SIZE_TYPE_UNSPECIFIED
  }
}
