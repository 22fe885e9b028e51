/*
 * A no-argument action that ends the page's loading state: it enables the frame layout, removes
 * the loading view from layout and shows the title.
 */
package app.widget.preview

import android.view.View
import app.ui.binding.LoadingPageBinding

internal class ShowLoadedContentAction(
    private val binding: LoadingPageBinding,
    private val kind: Int,
) : Function0<Unit> {

    override fun invoke() {
        binding.frameLayout.isEnabled = true
        binding.loadingView.visibility = View.GONE
        binding.titleText.visibility = View.VISIBLE
    }
}
