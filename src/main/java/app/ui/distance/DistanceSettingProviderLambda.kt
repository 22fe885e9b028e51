/*
 * Maps an index to one object the distance settings screen needs: index 0 or 1 gives a view model
 * factory, 2 or 3 a widget, 4 or 5 a side effect returning Unit, 6 a permission check, and any
 * other index the activity's widgetViewModel. Indexes 0 and 1 need widgetData set, or !! throws.
 */
package app.ui.distance

import androidx.lifecycle.viewmodel.InitializerViewModelFactoryBuilder
import com.bradalor.birth.R
import app.enums.WidgetActionBlock
import app.data.store.PermissionDialogHelper
import io.belvinor.android.box.ui.distance.DistanceSettingActivity
import io.belvinor.android.box.widget.distance.CommonDistance2x2Widget
import io.belvinor.android.box.widget.distance.CommonDistance4x2Widget
import app.widget5.WidgetRegistry
import app.widget.store.WidgetViewModel

class DistanceSettingProviderLambda(
    private val activity: DistanceSettingActivity,
    private val index: Int,
) : () -> Any {
    override fun invoke(): Any {
        return when (index) {
            0 -> {
                val data = activity.widgetData!!
                FriendsDistanceViewModelFactory(activity.widgetId, data)
            }
            1 -> {
                val data = activity.widgetData!!
                val widgetId = activity.widgetId
                val builder = InitializerViewModelFactoryBuilder()
                // The initializer runs with CreationExtras as receiver and casts the
                // WidgetActionBlock result, so any other type throws ClassCastException.
                builder.addInitializer(WidgetViewModel::class) { WidgetActionBlock(data, widgetId, 1).invoke(this) as WidgetViewModel }
                builder.build()
            }
            // Both widget variants get the application context, not the activity.
            2 -> CommonDistance2x2Widget(activity.applicationContext)
            3 -> CommonDistance4x2Widget(activity.applicationContext)
            4 -> {
                // Asks for a refresh of widgets of type distance, then marks the view model as
                // loading.
                WidgetRegistry.requestUpdateOfType("distance", null)
                activity.distanceViewModel.setLoading(true)
                Unit
            }
            5 -> {
                val title = activity.getString(R.string.app_widget_distance)
                val message = activity.getString(R.string.distance_location_dialog_desc)
                // The callback builds a fresh provider with index 4, so it reruns that refresh
                // step.
                PermissionDialogHelper.requestLocationPermission(
                    activity,
                    title,
                    message,
                    { DistanceSettingProviderLambda(activity, 4)() }
                )
                Unit
            }
            // The page's onCheck (DistanceSettingContent): its callers read the result as a Boolean.
            6 -> activity.checkLocationPermission()
            else -> activity.widgetViewModel
        }
    }
}
