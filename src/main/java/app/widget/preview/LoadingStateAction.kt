/*
 * Returns a widget list row from loading to ready when invoked: the install area is re-enabled and
 * the loading view gives way to the install label.
 */
package app.widget.preview

import android.view.View
import app.ui.binding.LoadingCheckBinding as ListItemMyWidgetMediumBinding

class LoadingStateAction(
    private val binding: ListItemMyWidgetMediumBinding,
    private val index: Int,
) : () -> Unit {
    private fun loadingInitialized() {
        with(binding) {
            layInstall.isEnabled = true
            loadingView.visibility = View.GONE
            tvInstall.visibility = View.VISIBLE
        }
    }

    override fun invoke() {
        // Index 0, 1 and any other value all take the same reset path.
        when (index) {
            0 -> {
                loadingInitialized()
            }
            1 -> {
                loadingInitialized()
            }
            else -> {
                loadingInitialized()
            }
        }
    }
}
