/*
 * Builds the ViewModel factory for FolderSettingActivity chosen by type. Type 0 gives an
 * ExploreViewModelFactory, and any other value gives a factory that creates WidgetViewModel
 * through WidgetActionBlock. Both branches read widgetData with !!, so calling it before the
 * activity has widget data throws.
 */
package app.folder.coroutine

import androidx.lifecycle.viewmodel.viewModelFactory
import app.enums.WidgetActionBlock
import app.widget.store.WidgetViewModel
import io.belvinor.android.box.ui.folder.FolderSettingActivity

class ViewModelFactoryProvider(private val activity: FolderSettingActivity, private val type: Int) :
    () -> Any {
    override fun invoke(): Any {
        return when (type) {
            0 -> {
                val data = activity.widgetData!!
                val widgetId = activity.widgetId
                ExploreViewModelFactory(widgetId, data)
            }

            else -> {
                val data = activity.widgetData!!
                val widgetId = activity.widgetId
                viewModelFactory {
                    // this is the CreationExtras passed to the initializer; a result that is not a
                    // WidgetViewModel fails the cast.
                    addInitializer(WidgetViewModel::class) { WidgetActionBlock(data, widgetId, 1)(this) as WidgetViewModel }
                }
            }
        }
    }
}
