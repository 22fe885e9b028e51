/*
 * Restores the list item's install controls once loading ends: it enables the install layout,
 * hides the loading view and shows the install label. Each index branch runs the same three steps,
 * so the result does not depend on index.
 */
package app.widget.preview

import android.view.View
import app.ui.binding.LoadingCheckAltBinding as ListItemMyWidgetLargeBinding

/** Re-enables the install button and swaps the loading indicator for the install label. */
internal class ContentRevealAction(
  private val binding: ListItemMyWidgetLargeBinding,
  private val index: Int,
) : () -> Unit {
  override fun invoke() {
    when (index) {
      0 -> {
        binding.layInstall.isEnabled = true
        // GONE, unlike INVISIBLE, also frees the loading view's space in the layout.
        binding.loadingView.visibility = View.GONE
        binding.tvInstall.visibility = View.VISIBLE
      }
      1 -> {
        binding.layInstall.isEnabled = true
        binding.loadingView.visibility = View.GONE
        binding.tvInstall.visibility = View.VISIBLE
      }
      else -> {
        binding.layInstall.isEnabled = true
        binding.loadingView.visibility = View.GONE
        binding.tvInstall.visibility = View.VISIBLE
      }
    }
  }
}
