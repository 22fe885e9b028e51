/*
 * Supplies MagicIndicator with one title per header item and a rounded line indicator. Tapping a
 * title scrolls the fragment's list to that index.
 */
package app.home

import android.content.Context
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView
import com.bradalor.birth.R
import app.bundle.BaseHelper

class ExploreTitleAdapter(val fragment: ExploreFragment)
: CommonNavigatorAdapter() {
    override fun getCount(): Int {
        // The count comes from live adapter data, so the navigator must be notified after the data
        // changes, as code 0 in ExploreFragmentAction does.
        return this.fragment.headerState.data.size
    }

    override fun getTitleView(context: Context, index: Int): IPagerTitleView {
        val colorTransitionPagerTitleView = ColorTransitionPagerTitleView(context)
        colorTransitionPagerTitleView.setTextSize(14f)
        colorTransitionPagerTitleView.setNormalColor(context.getColor(R.color.light_brown))
        colorTransitionPagerTitleView.setSelectedColor(context.getColor(R.color.dark_brown))
        // index must lie within headerState.data, which the count above ensures for calls made
        // after the navigator was last notified.
        colorTransitionPagerTitleView.setText(this.fragment.headerState.data.get(index).title)
        // The click only scrolls; the selected page follows from the resulting scroll through
        // ExploreScrollListener.
        colorTransitionPagerTitleView.setOnClickListener { this.fragment.scrollToPosition(index) }
        return colorTransitionPagerTitleView
    }

    override fun getIndicator(context: Context): LinePagerIndicator {
        val linePagerIndicator = LinePagerIndicator(context)
        linePagerIndicator.setMode(1)
        linePagerIndicator.setColors(Integer.valueOf(context.getColor(R.color.explore_indicator)))
        linePagerIndicator.setRoundRadius(40f)
        // Line height is 4 passed through BaseHelper.dipIntToFloat with this context, and a 40
        // radius rounds its ends.
        linePagerIndicator.setLineHeight(BaseHelper.dipIntToFloat(context, 4))
        return linePagerIndicator
    }
}
