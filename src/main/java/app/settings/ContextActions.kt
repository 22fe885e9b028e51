package app.settings

import android.content.Context
import app.data.store.PermissionDialogHelper
import app.widget4.AppUtils
import io.belvinor.android.box.ui.charging.LorlaZaWhenLockedActivity

/**
 * Buttons of the charging animation setting page that only need the context.
 * - 13: "preview": opens the charging window page without a preview path, so it shows the
 *   animation saved in the settings, as a real charge would.
 * - 14: background-permission row: shows the background permission dialog (the row has already
 *   stored its "clicked" flag before this runs).
 */
class ContextActions(private val context: Context, private val kind: Int) : () -> Unit {

    override fun invoke() {
        when (kind) {
            13 -> AppUtils.startPage(context, LorlaZaWhenLockedActivity::class, null)
            14 -> PermissionDialogHelper.showBackgroundPermissionDialog(context)
        }
    }
}
