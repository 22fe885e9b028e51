/*
 * Builds ViewModelProvider factories for DailyMoodSettingActivity, and each factory holds exactly
 * one initializer. Index 0 registers WidgetViewModel, created through DailyMoodLambda with index
 * 2. Any other index registers the widget store view model produced by WidgetActionBlock. Because
 * only that one class is registered, asking the factory for any other class fails.
 */
package app.mood.compose

import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.lifecycle.viewmodel.InitializerViewModelFactoryBuilder
import app.enums.WidgetActionBlock
import app.widget.store.WidgetViewModel as WidgetStoreViewModel
import io.belvinor.android.box.ui.dailymood.DailyMoodSettingActivity

/**
 * View model factories of [DailyMoodSettingActivity]:
 * 0 for the [DailyMoodViewModel], any other for the [WidgetStoreViewModel].
 */
class DailyMoodViewModelFactoryLambda(
    private val activity: DailyMoodSettingActivity,
    private val index: Int,
) : () -> ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(): ViewModelProvider.Factory {
        return when (index) {
            0 -> {
                val builder = InitializerViewModelFactoryBuilder()
                // DailyMoodLambda index 2 ignores the extras and builds the view model from the
                // activity's widget id and data at creation time.
                builder.addInitializer(
                    WidgetViewModel::class,
                    DailyMoodLambda(activity, 2) as CreationExtras.() -> WidgetViewModel,
                )
                builder.build()
            }
            else -> {
                // Unlike index 0, these values are read when the factory is built, so a missing
                // widgetData throws here rather than at creation.
                val data = activity.widgetData!!
                val id = activity.widgetId
                val builder = InitializerViewModelFactoryBuilder()
                // The value WidgetActionBlock returns for these extras is cast with a checked
                // cast, so any other type throws ClassCastException.
                builder.addInitializer(WidgetStoreViewModel::class) { WidgetActionBlock(data, id, 1)(this) as WidgetStoreViewModel }
                builder.build()
            }
        }
    }
}
