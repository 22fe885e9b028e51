/*
 * Supplies the tab strip of a CommonNavigator from the view model's selected-tab list, with a
 * rounded line indicator and scaling title views. The count and titles are read fresh from
 * selectedTabState on every call, so they follow the list as it stands when the navigator asks.
 * Tapping a title moves the ViewPager to that index.
 */
package app.home

import android.content.Context
import dimens.dipIntToFloat
import app.data.store.PermissionDialogHelper.Companion.withAlpha as colorWithAlpha
import app.ui.binding.TabIndicatorBinding
import com.bradalor.birth.R
import io.belvinor.android.box.main.view.ScaleTransitionPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator

class HomeTabNavigatorAdapter(
    private val fragment: HomeTabFragment,
    private val binding: TabIndicatorBinding
) : CommonNavigatorAdapter() {

    override fun getCount(): Int {
        return fragment.viewModel.selectedTabState.value.size
    }

    override fun getIndicator(context: Context): LinePagerIndicator {
        return LinePagerIndicator(context).apply {
            // Wrap-content mode makes the line as wide as the title text instead of the whole tab.
            mode = LinePagerIndicator.MODE_WRAP_CONTENT
            setRoundRadius(fragment.requireContext().dipIntToFloat(3))
            setColors(fragment.requireContext().getColor(R.color.tab_selected_color))
        }
    }

    override fun getTitleView(context: Context, index: Int): IPagerTitleView {
        return ScaleTransitionPagerTitleView(context).apply {
            // Unselected titles shrink to 87.5%, so the 16 sp text draws at about 14 sp until
            // selected.
            minScale = 0.875f
            paint.apply {
                isFakeBoldText = true
            }
            // Unselected titles use black at 50% alpha.
            val normalColor = colorWithAlpha(0.5f, fragment.requireContext().getColor(R.color.black))
            setNormalColor(normalColor)
            setSelectedColor(fragment.requireContext().getColor(R.color.tab_selected_color))
            textSize = 16f
            // The index must be within the current tab list, or this throws
            // IndexOutOfBoundsException.
            text = fragment.viewModel.selectedTabState.value[index].title
            setOnClickListener {
                // false jumps straight to the page without a smooth scroll animation.
                binding.viewPager.setCurrentItem(index, false)
            }
        }
    }
}
