/*
 * Builds one of four objects for a ShortcutToolSettingActivity, chosen by kind: a view-model
 * factory creating a WidgetViewModel, a WidgetViewModelFactory, a 4x2 shortcut widget or a 2x2
 * shortcut widget. Each call reads the activity's fields at that moment, so those fields must
 * already be set.
 */
package app.shortcut

import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import io.belvinor.android.box.ui.shortcut.ShortcutToolSettingActivity
import io.belvinor.android.box.widget.shortcut.CommonShortcut2x2ToolWidget
import io.belvinor.android.box.widget.shortcut.CommonShortcut4x2ToolWidget
import app.widget.store.WidgetViewModel

internal class ShortcutSettingFactory(
    private val activity: ShortcutToolSettingActivity,
    private val kind: Int
) : () -> Any? {
    override fun invoke(): Any? =
        when (kind) {
            0 ->
                with(activity) {
                    // widgetData must be set before this call, because a null value makes the !!
                    // throw NullPointerException.
                    val data = widgetData!!
                    val id = itemId
                    viewModelFactory {
                        initializer { WidgetViewModel(data, id) }
                    }
                }

            1 ->
                with(activity) {
                    val data = widgetData!!
                    val id = itemId
                    WidgetViewModelFactory(
                        data,
                        id,
                        widgetId,
                        isFromMiuiWidget,
                    )
                }

            2 ->
                with(activity) {
                    CommonShortcut4x2ToolWidget(applicationContext)
                }

            else ->
                with(activity) {
                    // Any kind other than 0, 1 or 2, including a negative one, yields the 2x2
                    // widget.
                    CommonShortcut2x2ToolWidget(applicationContext)
                }
        }
}
