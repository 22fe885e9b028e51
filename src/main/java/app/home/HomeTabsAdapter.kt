package app.home

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow

class HomeTabsAdapter(
    tabs: List<MainTab>,
    fragmentManager: FragmentManager,
    lifecycle: Lifecycle
) : FragmentStateAdapter(fragmentManager, lifecycle) {

    private val tabsState = MutableStateFlow(tabs)

    private val readOnlyTabsState = tabsState.asStateFlow()

    private val tabFactories = mapOf<String, () -> Fragment>(
        "home_main_tab_type_birth" to BirthFragment::newInstance,
        "home_main_tab_type_system_info" to SystemInfoFragment::newInstance,
        "home_main_tab_type_hitokoto" to HitokotoFragment::newInstance,
        "home_main_tab_type_event" to EventFragment::newInstance,
        "home_main_tab_type_genshin" to GenshinFragment::newInstance,
        "home_main_tab_type_sentence" to SentenceFragment::newInstance,
        "home_main_tab_type_movie_calendar" to MovieCalendarFragment::newInstance,
        "home_main_tab_type_main_info" to MainInfoFragment::newInstance,
        "home_main_tab_type_fish_setting" to FishSettingFragment::newInstance,
        "home_main_tab_type_water_mark_photo" to WaterMarkPhotoFragment::newInstance,
        "home_main_tab_type_bluetooth" to BluetoothFragment::newInstance,
        "home_main_tab_type_dynamic_island" to ZenteNixFragment::newInstance,
        "home_main_tab_type_charging_animation" to LorlaZaFragment::newInstance,
        "home_main_tab_type_english_sentence" to EnglishSentenceFragment::newInstance
    )

    override fun getItemCount(): Int {
        return readOnlyTabsState.value.size
    }

    override fun createFragment(position: Int): Fragment {
        // A tag with no factory throws here. Each call builds a new fragment instance.
        return tabFactories[readOnlyTabsState.value[position].tag]!!()
    }

    /**
     * The id comes from the tag, so a fragment's saved state follows its tab when the list is
     * reordered. Duplicate tags, or tags with equal hash codes, get the same id.
     */
    override fun getItemId(position: Int): Long {
        return readOnlyTabsState.value[position].tag.hashCode().toLong()
    }

    /**
     * Must use the same tag-hash rule as getItemId, or the adapter would treat fragments it still
     * shows as removed.
     */
    override fun containsItem(itemId: Long): Boolean {
        return readOnlyTabsState.value.find { it.tag.hashCode().toLong() == itemId } != null
    }
}
