/*
 * Supplies the activity's default view model provider factory each time it is invoked.
 */
package app.sysinfo

import io.belvinor.android.box.ui.sysinfo.SystemInfoWidgetSettingActivity

class ActivityFactoryLambda(private val `$activity`: SystemInfoWidgetSettingActivity) : () -> Any {
    override fun invoke(): Any {
        return `$activity`.defaultViewModelProviderFactory
    }

}
