/*
 * Responds to a health-code result by closing any dialog held in the activity's refreshState and
 * opening a "please choose" list of health-code sources. The new dialog is stored back in
 * refreshState, so the next step that checks that field can dismiss it. The item callback gets the
 * type, the result and two SettingsClickHandler instances built for cases 5 and 6.
 */
package app.health.compose

import app.lanvino.DialogItemCallback
import app.data.store.PermissionDialogHelper
import io.belvinor.android.box.data.HealthCodeResult
import io.belvinor.android.box.ui.health.NucleicAcidActivity

class HealthCodePicker(private val nucleicAcidActivity: NucleicAcidActivity) : Function3<Int, String, HealthCodeResult, Unit> {
    override fun invoke(type: Int, appName: String, healthCodeResult: HealthCodeResult) {
        val refreshDialog = nucleicAcidActivity.refreshState
        if (refreshDialog != null) {
            refreshDialog.dismiss()
        }
        val handler = SettingsClickHandler(nucleicAcidActivity, 5)
        val handler2 = SettingsClickHandler(nucleicAcidActivity, 6)
        // These two entries are always offered, whether or not an app name is supplied.
        val list = listOf("支付宝健康码", "微信健康码")
        // A known app name is offered first, ahead of the two health codes
        val dialogWithData = if (appName.length > 0) {
            PermissionDialogHelper.showDialogWithData(nucleicAcidActivity, listOf(appName) + list, "请选择", 0.3f, DialogItemCallback(type, handler2, healthCodeResult, handler), 8)
        } else {
            PermissionDialogHelper.showDialogWithData(nucleicAcidActivity, list, "请选择", 0.3f, DialogItemCallback(type, handler2, healthCodeResult, handler), 8)
        }
        // Replaces the dismissed dialog reference, so refreshState never points to a dialog
        // already closed here.
        nucleicAcidActivity.refreshState = dialogWithData
    }

}
