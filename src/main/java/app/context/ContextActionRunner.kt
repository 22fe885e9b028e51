package app.context

import android.content.Context
import app.data.store.PermissionDialogHelper
import app.widget4.WidgetHelper

/**
 * Buttons of the bluetooth headset setting page that only need the context (the page's
 * counterpart of the charging page's ContextActions).
 * - 10: the trial banner and the trial-only tiles: opens the VIP purchase page.
 * - 11: background-permission row: shows the background permission dialog (the row has already
 *   stored its "clicked" flag before this runs).
 */
class ContextActionRunner(private val context: Context, private val kind: Int) : () -> Unit {

    override fun invoke() {
        when (kind) {
            10 -> WidgetHelper.openPurchaseVipPage(context, null)
            11 -> PermissionDialogHelper.showBackgroundPermissionDialog(context)
        }
    }
}
