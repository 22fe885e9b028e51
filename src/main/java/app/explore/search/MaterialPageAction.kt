/*
 * Handles the material search screen's actions, chosen by kind. Kind 0 sets up the pager header
 * from its binding: it reads the fragment arguments, draws the edge gradients, builds six icon
 * tabs, attaches the pager adapter and indicator, and starts the history and hot-keyword
 * collectors. Kind 1 applies a new arguments bundle and may request a search through the view
 * model's trigger counter. Kind 2 passes a query string to the view model's search. Any other kind
 * writes the current suggestion keywords, joined with commas, into a content-info builder. Kind 0
 * reads the fragment's view lifecycle owner, so it must run while the view exists.
 */
package app.explore.search

import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.lifecycle.lifecycleScope
import app.velroza.ComposeContentLambda
import app.bundle.BaseHelper
import app.eventinfo.ContentInfoBuilder
import app.explore.MagicIndicatorPageListener
import app.fragment2.PageAdapter
import app.prefs2.AppUtils
import app.ui.binding.PagerHeaderBinding
import app.widget4.GlideImageEngine
import com.bradalor.birth.R
import kotlinx.coroutines.launch
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator

class MaterialPageAction(
    private val fragment: MaterialSearchFragment,
    private val kind: Int,
) : (Any) -> Unit {

    override fun invoke(arg: Any) {
        when (kind) {
            0 -> {
                val binding = arg as PagerHeaderBinding
                val pager = binding.viewPager
                val indicator = binding.tabIndicator
                val composeView = binding.composeView
                // When the fragment has no arguments, pendingKeyword and lastIndex both become
                // null.
                fragment.pendingKeyword = fragment.arguments?.getString("keyword")
                // Bundle.getInt returns 0 for a missing key, so lastIndex is null only when
                // arguments are absent.
                fragment.lastIndex = fragment.arguments?.getInt("category")?.toInt()
                // Hands setLogTag a DialogAction of kind 0, which produces the keyword and
                // category string.
                AppUtils.setLogTag(null, DialogAction(fragment, 0))
                // Disposes the composition once the view tree's lifecycle is destroyed.
                composeView.setViewCompositionStrategy(
                    ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed
                )
                // The two gradients are mirror images, one fading white to transparent and the
                // other transparent to white, left to right.
                binding.divider1.background = GlideImageEngine.createGradientDrawable(
                    0.0f, 0.0f,
                    R.color.white, R.color.transparent, GradientDrawable.Orientation.LEFT_RIGHT,
                )
                binding.divider2.background = GlideImageEngine.createGradientDrawable(
                    0.0f, 0.0f,
                    R.color.transparent, R.color.white, GradientDrawable.Orientation.LEFT_RIGHT,
                )
                // The tab titles and the two icon lists are matched by index, so tab i uses entry
                // i of each list. A new tab needs an entry in all three lists at the same
                // position.
                val tabs = listOf(
                    fragment.getString(R.string.material_tab_all),
                    fragment.getString(R.string.material_tab_wallpaper),
                    fragment.getString(R.string.material_tab_theme),
                    fragment.getString(R.string.material_tab_audio_photo),
                    fragment.getString(R.string.material_tab_earbuds_pop),
                    fragment.getString(R.string.material_tab_charing_animation),
                )
                val unselectedIcons = listOf(
                    R.drawable.ic_material_recommend_unselected,
                    R.drawable.ic_material_wallpaper_unselected,
                    R.drawable.ic_material_theme_unselected,
                    R.drawable.ic_material_audio_unselected,
                    R.drawable.ic_material_earbuds_unselected,
                    R.drawable.ic_material_charing_unselected,
                )
                val selectedIcons = listOf(
                    R.drawable.ic_material_recommend_selected,
                    R.drawable.ic_material_wallpaper_selected,
                    R.drawable.ic_material_theme_selected,
                    R.drawable.ic_material_audio_selected,
                    R.drawable.ic_material_earbuds_selected,
                    R.drawable.ic_material_charing_selected,
                )
                val ctx = fragment.context
                val navigator = CommonNavigator(ctx)
                navigator.setAdapter(TabNavigatorAdapter(tabs, unselectedIcons, selectedIcons, binding))
                indicator.setNavigator(navigator)
                // The title container only exists once the navigator is attached to the indicator.
                val titleContainer = navigator.titleContainer
                titleContainer.showDividers = 2
                titleContainer.dividerDrawable = SpacerDrawable(fragment)
                // Adds 16dp of horizontal padding on each side, converted to pixels for the
                // device's density.
                titleContainer.setPadding(
                    BaseHelper.dipIntToPx(fragment.requireContext(), 16), 0,
                    BaseHelper.dipIntToPx(fragment.requireContext(), 16), 0,
                )
                pager.adapter = PageAdapter(
                    fragment.childFragmentManager, fragment.lifecycle, 1,
                )
                // Passes pager scroll and selection events to the indicator so the highlighted tab
                // follows swipes.
                pager.registerOnPageChangeCallback(MagicIndicatorPageListener(indicator))
                // Both collectors run in the view's lifecycleScope and are cancelled when the
                // fragment's view is destroyed.
                fragment.viewLifecycleOwner.lifecycleScope.launch(block = HistoryCollector(fragment, binding))
                fragment.viewLifecycleOwner.lifecycleScope.launch(block = HotKeywordCollector(fragment, binding))
                composeView.setContent { ComposeContentLambda(2, fragment, binding).invoke(currentComposer, 0) }
            }

            // Unlike kind 0, this reads the bundle it is given. A missing "category" becomes 0.
            1 -> {
                arg as Bundle
                fragment.pendingKeyword = arg.getString("keyword")
                fragment.lastIndex = arg.getInt("category")
                val kw = fragment.pendingKeyword
                // A search is requested only for a non-empty keyword. Incrementing the counter
                // gives a new value on each request, for example 3 becomes 4, even when the same
                // keyword repeats.
                if (!kw.isNullOrEmpty()) {
                    val trigger = fragment.viewModel.searchTrigger
                    trigger.value = trigger.value + 1
                }
            }

            2 -> {
                // Any other argument type throws ClassCastException.
                fragment.viewModel.search(arg as String)
            }

            else -> {
                (arg as ContentInfoBuilder).setKeywords(
                    fragment.viewModel.suggestions.map { it.keyword }.joinToString(",")
                )
            }
        }
    }
}
