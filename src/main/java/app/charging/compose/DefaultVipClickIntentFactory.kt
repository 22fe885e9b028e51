/*
 * Builds a no-argument click callback that routes an explore item to the VIP purchase flow or to
 * one of two settings screens, depending on the action code fixed at construction.
 */
package app.charging.compose

import android.content.Context
import app.bundle.bundleOf
import app.widget4.AppUtils
import app.widget4.WidgetHelper
import io.belvinor.android.box.data.ExploreItemData
import io.belvinor.android.box.ui.folder.FolderSettingActivity
import io.belvinor.android.box.ui.setting.WidgetSettingActivity

class DefaultVipClickIntentFactory(
    private val context: Context,
    private val data: ExploreItemData<*>?,
    private val action: Int = 0,
) : () -> Unit {
    override fun invoke() {
        when (action) {
            0 -> WidgetHelper.openPurchaseVip(context, data)
            1 -> {
                // Action 1 and every other nonzero code pass the item under the same "widget_data"
                // key; only the target activity differs.
                val bundle = bundleOf("widget_data" to data)
                AppUtils.startPage(context, FolderSettingActivity::class, bundle)
            }
            else -> {
                val bundle = bundleOf("widget_data" to data)
                AppUtils.startPage(context, WidgetSettingActivity::class, bundle)
            }
        }
    }

}
