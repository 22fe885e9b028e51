/*
 * Builds one object for the fish work setting screen, chosen by targetIndex. Index 0 gives a
 * FishWidgetViewModelFactory, and 1 gives a factory whose initializer creates a WidgetViewModel
 * through WidgetActionBlock. Index 2 gives a countdown widget, and any other value, negative
 * included, gives a money widget.
 */
package app.widget.fish

import androidx.lifecycle.viewmodel.InitializerViewModelFactoryBuilder
import explore.widget.FishWidgetViewModelFactory
import io.belvinor.android.box.ui.fish.FishWorkSettingActivity
import io.belvinor.android.box.widget.fish.CommonFishWorkCountdownWidget
import io.belvinor.android.box.widget.fish.CommonFishWorkMoneyWidget
import app.enums.WidgetActionBlock
import app.widget.store.WidgetViewModel

class FishWidgetFactory(
    val activity: FishWorkSettingActivity,
    val targetIndex: Int
) : () -> Any {
    override fun invoke(): Any {
        return when (targetIndex) {
            // Indices 0 and 1 need widgetData; a null value throws here.
            0 -> FishWidgetViewModelFactory(activity.widgetId, activity.widgetData!!)
            1 -> {
                val exploreData = activity.widgetData!!
                val widgetId = activity.widgetId
                val builder = InitializerViewModelFactoryBuilder()
                builder.addInitializer(WidgetViewModel::class) { WidgetActionBlock(exploreData, widgetId, 1)(this) as WidgetViewModel }
                builder.build()
            }
            2 -> CommonFishWorkCountdownWidget(activity.applicationContext)
            else -> CommonFishWorkMoneyWidget(activity.applicationContext)
        }
    }
}
