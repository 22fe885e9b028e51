/*
 * Builds a new object on each invoke, chosen by kind, and reads the activity's widget data and id
 * at call time rather than at construction. Callers cast the Any result themselves, so the kind
 * they pass must match the type they expect.
 */
package app.renlevel.setting

import androidx.lifecycle.viewmodel.InitializerViewModelFactoryBuilder
import app.widget.store.WidgetViewModel
import io.belvinor.android.box.ui.renlevel.RenleVelSettingActivity
import io.belvinor.android.box.widget.renlevel.CommonRenleVelWidget

/**
 * kind 0 builds an initializer factory, kind 1 a WidgetViewModelFactory, and any other kind a
 * CommonRenleVelWidget.
 */
internal class RenleVelFactoryProvider(
    private val activity: RenleVelSettingActivity,
    private val kind: Int
) : () -> Any {
    override fun invoke(): Any {
        return when (kind) {
            0 -> {
                // Throws NullPointerException if the activity has no widget data yet, so kinds 0
                // and 1 must be invoked only after it is set.
                val data = activity.widgetData!!
                val widgetId = activity.widgetId
                val builder = InitializerViewModelFactoryBuilder()
                builder.addInitializer(WidgetViewModel::class) {
                    WidgetViewModel(data, widgetId)
                }
                builder.build()
            }
            1 -> {
                val data = activity.widgetData!!
                WidgetViewModelFactory(activity.widgetId, data)
            }
            else -> CommonRenleVelWidget(activity.applicationContext)
        }
    }
}
