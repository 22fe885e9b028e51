package app.settings

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import app.listitem.MoreAppAdapterDelegate
import app.listitem.MoreAppsViewModel
import app.prefs2.AppUtils
import app.ui.binding.SettingsBinding4
import com.bradalor.birth.R
import io.belvinor.android.box.data.User
import ui.base.BindingFragment

/**
 * The settings tab of the home page (the third page HomeTabsInitializer adds): the user header,
 * the VIP card, the setting rows and the more-apps list. [SettingClickHandler2] (id 6) binds the
 * views and wires the rows.
 */
class SettingsFragment : BindingFragment<SettingsBinding4>() {

    /** Adapter of the more-apps list; set when the views are bound. */
    var holder: MoreAppAdapterDelegate? = null

    val viewModel by viewModels<MoreAppsViewModel>()

    override fun createBindingInflater(): (LayoutInflater, ViewGroup?, Boolean) -> SettingsBinding4 = SettingsInflater

    override fun createViewReadyAction(): (SettingsBinding4) -> Unit = { SettingClickHandler2(this, 6).invoke(it) }

    /** Shows the user's avatar and nickname in the header; with no user, the app icon and the login prompt. */
    fun updateUserInfo(user: User?) {
        AppUtils.loadImage(binding.image1, user?.avatar?.thumbnailUrl ?: R.drawable.ic_main_box, null)
        binding.label1.text = user?.nickname ?: getString(R.string.text_please_login)
    }
}
