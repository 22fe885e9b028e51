package app.sysinfo

import io.belvinor.android.box.ui.sysinfo.SystemInfoWidgetSettingActivity

/**
 * One class serves two producers; which is fixed at construction and picks the value.
 */
class ActivityStoreLambda(private val `$activity`: SystemInfoWidgetSettingActivity, private val which: Int) : () -> Any {
    // 0 yields the view model store, any other value the default creation extras
    override fun invoke(): Any {
        return when (which) {
            0 -> `$activity`.viewModelStore
            else -> `$activity`.defaultViewModelCreationExtras
        }
    }

}
