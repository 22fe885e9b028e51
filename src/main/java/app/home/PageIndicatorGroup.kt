package app.home

import net.lucode.hackware.magicindicator.MagicIndicator

/**
 * Keeps the tab indicators that follow one list in step: handlePageSelected moves every attached
 * indicator to the selected position, with no scroll offset left over.
 */
class PageIndicatorGroup {
    val indicators: MutableList<MagicIndicator> = ArrayList()

    fun handlePageSelected(position: Int) {
        // RecyclerView.NO_POSITION (-1) selects nothing.
        if (position < 0) return
        for (indicator in indicators) {
            indicator.onPageSelected(position)
            indicator.onPageScrolled(position, 0f, 0)
        }
    }
}
