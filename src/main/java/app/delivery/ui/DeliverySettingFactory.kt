/*
 * Supplies objects for the delivery settings activity, chosen by kind. Kind 0 gives a settings
 * view model factory, and kind 1 a factory that builds WidgetViewModel through WidgetActionBlock.
 * Any other kind gives a CommonDelivery4x2Widget on the application context.
 */
package app.delivery.ui

import app.enums.WidgetActionBlock
import app.widget.store.WidgetViewModel
import androidx.lifecycle.viewmodel.InitializerViewModelFactoryBuilder
import io.belvinor.android.box.ui.delivery.DeliverySettingActivity
import io.belvinor.android.box.widget.delivery.CommonDelivery4x2Widget

class DeliverySettingFactory(
    private val activity: DeliverySettingActivity,
    private val kind: Int,
) : () -> Any {

    override fun invoke(): Any {
        return when (kind) {
            0 -> {
                val widgetId = activity.widgetId
                // Throws if the activity has no widget data when the factory is invoked.
                val widgetData = activity.widgetData!!

                WidgetSettingViewModelFactory(widgetId, widgetData)
            }

            1 -> {
                val widgetId = activity.widgetId
                val widgetData = activity.widgetData!!

                val builder = InitializerViewModelFactoryBuilder()
                // The initializer runs when the view model is first requested and uses the
                // widgetData and widgetId captured here.
                builder.addInitializer(
                    WidgetViewModel::class,
                    { WidgetActionBlock(
                        widgetData,
                        widgetId,
                        1,
                    ).invoke(this) as WidgetViewModel },
                )
                builder.build()
            }

            else -> {
                val context = activity.applicationContext

                CommonDelivery4x2Widget(context)
            }
        }
    }
}
