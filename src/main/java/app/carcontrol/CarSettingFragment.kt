/*
 * Hosts the two-tab car pager, whose page fragments are created with this fragment and handed to
 * the pager by CarSettingAction's setup once the binding is ready. pagerAdapter stays null until
 * that setup runs. The dialog field holds the relogin sheet so that the choice handler can dismiss
 * it.
 */
package app.carcontrol

import app.dialog.BottomSheetPanel
import app.fragment2.ActivityPageAdapter
import app.fragment2.PageAdapter

import page.PageType
import app.ui.binding.TabPagerBinding
import ui.base.BindingFragment

/**
 * 车辆页面管理Fragment
 * - 标签页：控制、车况
 */

class CarSettingFragment : BindingFragment<TabPagerBinding>() {

    var pagerAdapter: PageAdapter? = null
    var dialog: BottomSheetPanel? = null
    override fun getUnspecifiedPageName() = PageType.CAR_SETTING
    val tabTitles = listOf("控制", "车况")
    val statusCallback = CarControlFragment()
    val tabListener = VehicleStatusFragment()

    override fun refreshData(force: Boolean) {
        // The parent always gets true here, whatever force is.
        super.refreshData(true)
        // The control page is refreshed only after setup has built the pager.
        if (pagerAdapter == null) return
        statusCallback.refreshData(true)
    }

    override fun createBindingInflater() = CarSettingBindingInflater.BINDING_INFLATER
    override fun createController() = ActivityPageAdapter(requireActivity(), 5)
    /**
     * Once the binding is ready, setup runs as CarSettingAction id 1.
     */
    override fun createViewReadyAction(): (TabPagerBinding) -> Unit = { CarSettingAction(this, 1).invoke(it) }

    /** Closes this screen (its hosting activity), as when the trial has run out. */
    fun close() {
        requireActivity().finish()
    }
}
