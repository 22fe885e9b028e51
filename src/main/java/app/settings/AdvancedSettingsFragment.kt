/*
 * Runs the advanced-settings screen: the base fragment gets the binding inflater, the LogBuffer
 * controller and the view-ready click setup from the three factory overrides. Each resume reads
 * the notification permission and the widget accessibility state again, so the rows match system
 * settings changed outside the app. The companion helper reruns device setup when stored phone
 * info is stale, then asks widgets to refresh.
 */
package app.settings

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import com.bradalor.birth.R
import app.lanvino.PreferenceKeys
import app.data.ObservableStateHolder
import app.home.LogBuffer
import page.PageType
import app.dispatch3.DispatchRunnable as DelayedUiTask
import app.ui.binding.SettingsBinding
import app.ui.util.setDrawableEnd
import app.widget4.AppSettings
import app.widget4.AppUtils
import app.widget4.SetupHelper
import app.widget4.WidgetHelper
import kotlinx.coroutines.launch
import ui.base.BindingFragment

class AdvancedSettingsFragment : BindingFragment<SettingsBinding>() {
    override fun getUnspecifiedPageName(): PageType = PageType.ADVANCED_SETTINGS

    override fun createBindingInflater(): (LayoutInflater, ViewGroup?, Boolean) -> SettingsBinding {
        return AdvancedSettingInflater
    }

    override fun createController(): ObservableStateHolder {
        // requireActivity throws if the fragment is not attached when the base class calls this
        // factory.
        return LogBuffer(this, requireActivity(), 1)
    }

    override fun createViewReadyAction(): (binding: SettingsBinding) -> Unit {
        return SettingsClickHandler(this, 3) as (SettingsBinding) -> Unit
    }

    override fun onResume() {
        super.onResume()
        with(binding) {
            if (AppUtils.areNotificationsEnabled2(rootContext)) {
                tv1.text =
                    tv1.context.getString(R.string.advanced_setting_notify_permission_opened)
                tv1.setDrawableEnd(R.drawable.ic_check_mark)
                // When permission is already granted the row is disabled, so tapping it does
                // nothing; the else branch enables it again.
                row7.isEnabled = false
            } else {
                row7.isEnabled = true
                tv1.text =
                    tv1.context.getString(R.string.advanced_setting_notify_permission_closed)
                tv1.setDrawableEnd(R.drawable.ic_arrow_right)
            }
            // Posted through switch4's handler, so the task runs on the UI thread 500 ms later and
            // receives this fragment and its binding.
            switch4.postDelayed(DelayedUiTask(2, this@AdvancedSettingsFragment, this), 500L)
            switch1.setOpened(WidgetHelper.isWidgetAccessibilityEnabled(rootContext))
        }
    }

    companion object {
        @JvmStatic
        fun refreshOutdatedData(fragment: AdvancedSettingsFragment) {
            // Run the setup again when it is missing, not done, or was done before version 202094
            if (AppSettings.getPhoneModelInfo().isEmpty() || !PreferenceKeys.phoneModelInfoIsOk.read() ||
                (PreferenceKeys.lastConfigUpdateVersion.read() as Number).toInt() < 202094
            ) {
                // Both checks share the version test, so an old lastConfigUpdateVersion reruns
                // both setups even when the stored info looks valid.
                SetupHelper.setupPrimary(fragment.rootContext)
            }
            if (AppSettings.getPhoneCpuInfo().isEmpty() || !PreferenceKeys.phoneCpuInfoIsOk.read() ||
                (PreferenceKeys.lastConfigUpdateVersion.read() as Number).toInt() < 202094
            ) {
                SetupHelper.setupSecondary(fragment.rootContext)
            }
            // The launch uses the fragment's lifecycleScope, so the widget refresh is dropped if
            // the fragment is destroyed during the 600 ms wait; it runs whether or not either
            // setup ran.
            fragment.lifecycleScope.launch { delayedResetCoroutine() }
        }
    }
}
