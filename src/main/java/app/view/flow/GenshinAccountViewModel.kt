/*
 * Builds the account list with one item per widget feed entry and publishes whether more than one
 * entry exists. The stored current widget id decides which items are flagged selected. When no id
 * is stored (-1), the first entry's first id is saved and used as the current id.
 */
package app.view.flow

import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import app.analytics.WidgetUtils
import app.bootstrap.AppContextHolder
import app.widget4.AppSettings
import kotlinx.coroutines.flow.MutableStateFlow

// ViewModel: 原神账号列表与多账号状态
class GenshinAccountViewModel : ViewModel() {

    val accounts = ArrayList<GenshinAccountItem>()
    val hasMultipleAccounts = MutableStateFlow(false)
    val accountSelection = mutableStateOf<GenshinAccountItem?>(null)

    fun loadAccounts() {
        val ids = WidgetUtils.getWidgetFeedItems(
            AppContextHolder.instance.context
        ).toList()

        hasMultipleAccounts.value = ids.size > 1
        // 构建当前账号列表
        accounts.clear()
        var widgetId = AppSettings.getSetting(
            -1,
            "key_widget_current_id",
        ) as Int
        // 尚未选择账号时默认使用第一个小组件
        if (widgetId == -1) {
            // This requires at least one feed entry holding at least one id; otherwise this
            // indexing throws.
            widgetId = ids[0][0]
            AppSettings.putSetting(
                "key_widget_current_id",
                widgetId,
            )
        }
        accounts.addAll(
            ids.mapIndexed { index , widgetIds ->
                GenshinAccountItem(widgetIds, widgetIds.any { it == widgetId })
            }
        )
    }

}
