/*
 * When a page is selected, shows its title and updates which plugin tab is user-visible.
 */
package app.valratix

import androidx.viewpager.widget.ViewPager

class TitlePageChangeListener(
        val helper: CellPagerController
) : ViewPager.SimpleOnPageChangeListener() {

    override fun onPageSelected(position: Int) {
        helper.titleView.text = helper.titles[position]
        helper.tabSelector(position)
    }
}
