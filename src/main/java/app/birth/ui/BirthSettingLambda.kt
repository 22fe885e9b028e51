/*
 * Supplies a value for the birth widget settings screen, chosen by index. Index 0 builds a
 * WidgetViewModelFactory from the widget id and data. Index 1 builds an initializer factory whose
 * settings view model is made by WidgetActionBlock. Index 2 returns the 2x2 birth widget and any
 * other index the 4x2 one. Indexes 0 and 1 throw if widgetData is still null, and both widgets are
 * built on the application context.
 */
package app.birth.ui

import androidx.lifecycle.viewmodel.InitializerViewModelFactoryBuilder
import app.enums.WidgetActionBlock
import app.widget.store.WidgetViewModel as WidgetSettingViewModel
import app.coroutine.WidgetViewModelFactory
import io.belvinor.android.box.ui.birth.BirthSettingActivity
import io.belvinor.android.box.widget.birth.CommonBirth2x2Widget
import io.belvinor.android.box.widget.birth.CommonBirth4x2Widget

class BirthSettingLambda(private val activity: BirthSettingActivity, private val index: Int) : () -> Any? {
    override fun invoke(): Any? {
        return when (index) {
            0 -> {
                val data = activity.widgetData!!
                WidgetViewModelFactory(activity.widgetId, data)
            }
            1 -> {
                val data = activity.widgetData!!
                val widgetId = activity.widgetId
                val builder = InitializerViewModelFactoryBuilder()
                builder.addInitializer(WidgetSettingViewModel::class) { WidgetActionBlock(data, widgetId, 1)(this) as WidgetSettingViewModel }
                builder.build()
            }
            2 -> CommonBirth2x2Widget(activity.applicationContext)
            else -> CommonBirth4x2Widget(activity.applicationContext)
        }
    }
}
