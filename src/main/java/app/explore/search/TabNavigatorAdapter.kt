package app.explore.search

import android.content.Context
import app.bundle.BaseHelper
import app.ui.binding.PagerHeaderBinding
import com.bradalor.birth.R
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView

/**
 * The material search page's category tabs: title i shows tabs[i] over its icon, the selected icon
 * while its page is shown; a tap jumps to that page.
 */
class TabNavigatorAdapter(
    private val tabs: List<String>,
    private val unselectedIcons: List<Int>,
    private val selectedIcons: List<Int>,
    private val binding: PagerHeaderBinding,
) : CommonNavigatorAdapter() {

    override fun getCount(): Int = tabs.size

    override fun getTitleView(context: Context, index: Int): IPagerTitleView {
        return object : ColorTransitionPagerTitleView(context) {
            override fun onSelected(index: Int, totalCount: Int) {
                super.onSelected(index, totalCount)
                setCompoundDrawablesWithIntrinsicBounds(0, selectedIcons[index], 0, 0)
            }

            override fun onDeselected(index: Int, totalCount: Int) {
                super.onDeselected(index, totalCount)
                setCompoundDrawablesWithIntrinsicBounds(0, unselectedIcons[index], 0, 0)
            }
        }.apply {
            text = tabs[index]
            textSize = 12f
            setNormalColor(context.getColor(R.color.light_brown))
            setSelectedColor(context.getColor(R.color.dark_brown))
            setCompoundDrawablesWithIntrinsicBounds(0, unselectedIcons[index], 0, 0)
            setOnClickListener { binding.viewPager.setCurrentItem(index, false) }
        }
    }

    override fun getIndicator(context: Context): LinePagerIndicator {
        return LinePagerIndicator(context).apply {
            setColors(context.getColor(R.color.explore_indicator))
            setRoundRadius(40f)
            setLineHeight(BaseHelper.dipIntToFloat(context, 4))
        }
    }
}
