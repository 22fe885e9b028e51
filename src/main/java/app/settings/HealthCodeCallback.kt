package app.settings

import app.bootstrap.ActionDispatcher
import app.lanvino.HealthCodeOptionCallback
import app.data.store.PermissionDialogHelper
import app.ui.binding.SettingsBinding5
import io.belvinor.android.box.data.HealthCodeResult

/**
 * Closes the current picker and opens a new one that lists the given app (if any)
 * followed by the Alipay and WeChat health codes.
 */
class HealthCodeCallback(
    val fragment: ShortcutSettingFragment,
    val binding: SettingsBinding5,
) : Function3<Int, String, HealthCodeResult, Unit> {
    override fun invoke(type: Int, appName: String, healthCodeResult: HealthCodeResult) {
        val f = fragment
        // The open picker is closed before the field is overwritten, so it does not stay on screen
        // unreferenced.
        f.picker?.dismiss()
        val host = fragment.requireContext()
        val alipayCode = "支付宝健康码"
        val wechatCode = "微信健康码"
        val onConfirm = ShortcutOptionAction(fragment, binding, 10)
        val ok = ActionDispatcher(binding, 14)
        val types = listOf(alipayCode, wechatCode)
        fragment.picker = PermissionDialogHelper.showDialogWithData(
            host,
            if (appName.isNotEmpty()) {
                // the app's own entry comes first
                listOf(appName) + types
            } else {
                // An empty app name adds no entry, leaving only the two health codes. A name such
                // as "X" gives three rows.
                types
            },
            "请选择",
            0.3f,
            HealthCodeOptionCallback(type, ok, healthCodeResult, onConfirm),
            8,
        )
    }
}
