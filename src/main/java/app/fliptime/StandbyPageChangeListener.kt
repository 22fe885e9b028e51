/*
 * On each page switch, reports visibility for the newly selected page if it is attached, hides the
 * mask layer, then rebinds the fragment view.
 */
package app.fliptime

import android.view.View
import androidx.viewpager2.widget.ViewPager2
import app.ui.binding.MagicIndicatorPagerBinding

class StandbyPageChangeListener(
    private val fragment: AddWidgetFragment,
    private val binding: MagicIndicatorPagerBinding
) : ViewPager2.OnPageChangeCallback() {

    override fun onPageSelected(position: Int) {
        val adapter = fragment.tabAdapter
        if (adapter != null) {
            val page = adapter.getPage(position)
            if (page != null && page.isAdded) {
                page.trackIfVisible()
            }
        }

        // Hidden before bindView so that a mask shown on the previous page does not stay over the
        // new one.
        binding.layout2.visibility = View.GONE
        fragment.bindView(binding)
    }
}
