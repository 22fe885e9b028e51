package app.bootstrap

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.lifecycleScope
import app.bundle.BaseHelper
import app.fragment2.PageAdapter
import app.home.FragmentPageListener
import app.home.MyWidgetsFragment
import app.island.ZenteNixController
import app.lanvino.ConfigHolder
import app.push.core.JsonParser
import app.settings.PersonalitySwitchListener
import app.settings.SettingsStateHolder
import app.standby.ItemContent
import app.standby.PersonalUiState
import app.standby.PresentClickListener
import app.standby.VisibilityAnimator
import app.ui.binding.DualPickerBinding
import app.ui.binding.MainTabsBinding
import app.ui.binding.MusicPlayerBinding3
import app.widget4.AppSettings
import app.widget4.AppUtils
import app.widget5.WidgetRegistry
import com.google.android.material.tabs.TabLayoutMediator
import io.belvinor.android.box.data.Configs
import io.belvinor.android.box.data.ExploreBanner
import io.belvinor.android.box.data.HealthCodeResult
import io.belvinor.android.box.databinding.FragmentExploreNewBinding
import io.belvinor.android.box.databinding.FragmentPersonalityBinding
import io.belvinor.android.box.standby.StandbyId
import kotlinx.coroutines.launch
import java.io.File
import app.birth.action.ExploreViewModel as ExploreBannerViewModel

/**
 * Merged one-argument callback; [kind] picks the body and [target] is what that call site holds.
 * LanviNoRepository names it IndexedAction, and DelegatingAdapter kinds 18/27 call it as a consumer.
 * - 5: MyWidgetsFragment view-ready (arg MainTabsBinding): the small/medium/large widget pages;
 * - 6: ExploreFragment banner observer (target FragmentExploreNewBinding, arg the banner list);
 * - 8: ExploreFragment banner request result (target the explore view model, arg the banners);
 * - 13: SettingsStateHolder view-ready (arg FragmentPersonalityBinding, which its inflater makes):
 *   the personalised-recommendation switch;
 * - 14: the shortcut settings health-code chooser's label callback (target SettingsBinding5);
 * - 15: VisibilityAnimator (standby pair preview) view-ready (arg DualPickerBinding);
 * - 17: refreshes the stored health code from the fetched config list (target the stored result);
 * - 19: the music island's collapsed group (target ZenteNixController) collapses the player;
 * - 29: the shared audio download's progress (target the file, arg the percent).
 */
class ActionDispatcher(
    @JvmField val target: Any?,
    @JvmField val kind: Int,
) : (Any?) -> Unit {

    @Suppress("UNCHECKED_CAST")
    override fun invoke(arg: Any?) {
        when (kind) {
            5 -> {
                val fragment = target as MyWidgetsFragment
                val binding = arg as MainTabsBinding
                binding.toolbar.setNavigationOnClickListener { fragment.requireActivity().finish() }
                val adapter = PageAdapter(fragment.childFragmentManager, fragment.lifecycle, 0)
                // Page order is the order of the titles: small, medium, large.
                adapter.items.addAll(listOf("small", "medium", "large").map { BaseHelper.newWidgetConfigFragment(it) })
                fragment.pageAdapter = adapter
                val pager = binding.viewPager
                pager.offscreenPageLimit = adapter.items.size - 1
                pager.adapter = adapter
                val titles = fragment.lazyValue.value as List<String>
                TabLayoutMediator(binding.tabLayout, pager) { tab, position -> tab.text = titles[position] }.attach()
                pager.registerOnPageChangeCallback(FragmentPageListener(fragment))
            }
            6 -> {
                val header = (target as FragmentExploreNewBinding).headerView
                val banners = arg as List<ExploreBanner>
                header.bannerList.clear()
                header.bannerList.addAll(banners)
                header.bindBanners(header.binding, banners)
            }
            8 -> {
                val viewModel = target as ExploreBannerViewModel
                (viewModel.data.value as MutableLiveData<Any?>).value = (arg as Array<ExploreBanner>).toList()
            }
            13 -> {
                val fragment = target as SettingsStateHolder
                val binding = arg as FragmentPersonalityBinding
                binding.toolbar.setNavigationOnClickListener { fragment.requireActivity().finish() }
                val switch = binding.personalitySwitch
                switch.setOpened(AppSettings.get(true, "key_personality_is_open"))
                // Mode 2 stores the new state and sets the switch to it.
                switch.setOnStateChangedListener(PersonalitySwitchListener(2))
            }
            14 -> {
                // The chosen app name is already part of the stored result; the shortcut widgets
                // show it, so they are redrawn.
                WidgetRegistry.requestUpdateOfType("shortcut", null)
            }
            15 -> {
                val fragment = target as VisibilityAnimator
                val binding = arg as DualPickerBinding
                val panels = mapOf(StandbyId.left to binding.panel1, StandbyId.right to binding.panel2)
                for ((id, panel) in panels) {
                    panel.menu.setOnChangeClickListener(PresentClickListener(fragment, panel, id, 0))
                    panel.menu.setOnRemoveClickListener(PresentClickListener(fragment, panel, id, 1))
                }
                val scope = fragment.viewLifecycleOwner.lifecycleScope
                scope.launch(block = ItemContent(panels, fragment))
                scope.launch(block = PersonalUiState(panels, fragment))
            }
            17 -> {
                val stored = target as HealthCodeResult
                val configs = arg as Configs
                // The same entry of the fresh list, with the user's own choice of app kept.
                val fresh = configs.data.health_code.find { it.uid == stored.uid } ?: return
                val updated = fresh.copy(useType = stored.useType, useAlipay = stored.useAlipay)
                ConfigHolder.healthCodeResult = updated
                AppSettings.putSetting("key_shortcut_health_code_json", JsonParser.getInstance().toJson(updated))
            }
            19 -> {
                val controller = target as ZenteNixController
                controller.collapseMusic(controller.binding as MusicPlayerBinding3)
            }
            29 -> {
                val file = target as File
                AppUtils.setLogTag(null) { "download ${file.name}: $arg%" }
            }
        }
    }
}
