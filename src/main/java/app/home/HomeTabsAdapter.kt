/*
 * Supplies ViewPager2 with one fragment per tab from a list held in a state flow, building each
 * fragment from a factory keyed by the tab's tag. getItemCount, createFragment, getItemId and
 * containsItem all read the flow's current list. Item ids are tag hash codes, which
 * FragmentStateAdapter uses to pair kept fragments with tabs after the list changes.
 */
package app.home

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter
import app.birth.ui.BirthDetailFragment
import app.bluetooth.BluetoothDevicesFragment
import app.bootstrap.ValueProvider
import app.carcontrol.CarSettingFragment
import app.countdown.widget.CountDownDayDetailRoute
import app.movie.detail.CalendarDetailWebFragment
import app.pager.sync.SentenceFragment
import app.photo.setting.PhotoSettingFragment
import app.sysinfo.SystemInfoFragment
import app.ui.englishsentence.ChargingSettingsFragment
import app.view.flow.GenshinDetailFragment
import app.zentenix.ui2.ZenteNixSettingFragment
import io.belvinor.android.box.ui.HitokotoDetailFragment
import io.belvinor.android.box.ui.charging.LorlaZaSettingFragment
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow

class HomeTabsAdapter(
    tabs: List<MainTab>,
    fragmentManager: FragmentManager,
    lifecycle: Lifecycle
) : FragmentStateAdapter(fragmentManager, lifecycle) {

    /**
     * A new list assigned here is what every method below reads. Nothing in this class collects
     * the flow or notifies the pager when it changes.
     */
    val tabsState = MutableStateFlow(tabs)

    private val readOnlyTabsState = tabsState.asStateFlow()

    /**
     * Each tag maps to a constructor reference except the fish setting tab, whose fragment is the
     * result of ValueProvider(26) cast to Fragment.
     */
    private val tabFactories = mapOf<String, () -> Fragment>(
        "home_main_tab_type_birth" to ::BirthDetailFragment,
        "home_main_tab_type_system_info" to ::SystemInfoFragment,
        "home_main_tab_type_hitokoto" to ::HitokotoDetailFragment,
        "home_main_tab_type_event" to ::CountDownDayDetailRoute,
        "home_main_tab_type_genshin" to ::GenshinDetailFragment,
        "home_main_tab_type_sentence" to ::SentenceFragment,
        "home_main_tab_type_movie_calendar" to ::CalendarDetailWebFragment,
        "home_main_tab_type_main_info" to ::CarSettingFragment,
        "home_main_tab_type_fish_setting" to { ValueProvider(26).invoke() as Fragment },
        "home_main_tab_type_water_mark_photo" to ::PhotoSettingFragment,
        "home_main_tab_type_bluetooth" to ::BluetoothDevicesFragment,
        "home_main_tab_type_dynamic_island" to ::ZenteNixSettingFragment,
        "home_main_tab_type_charging_animation" to ::LorlaZaSettingFragment,
        "home_main_tab_type_english_sentence" to ::ChargingSettingsFragment
    )

    override fun getItemCount(): Int {
        return readOnlyTabsState.value.size
    }

    override fun createFragment(position: Int): Fragment {
        // Position must be within the current list. A tag with no entry in tabFactories makes the
        // !! throw NullPointerException.
        return tabFactories[readOnlyTabsState.value[position].tag]!!()
    }

    override fun getItemId(position: Int): Long {
        // Equal tags, or tags whose hash codes collide, give equal ids.
        return readOnlyTabsState.value[position].tag.hashCode().toLong()
    }

    override fun containsItem(itemId: Long): Boolean {
        // Linear search that is true when any current tag hashes to itemId. The id of a tab that
        // was removed from the list is therefore reported as absent.
        return readOnlyTabsState.value.find { it.tag.hashCode().toLong() == itemId } != null
    }
}
