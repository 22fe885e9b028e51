/*
 * Handles the clicks and dialog picks of the shortcut settings screen, and caseIndex fixes which
 * behaviour each instance runs. The row clicks (cases 0, 8, 9 and 7) open a picker, keep it in
 * fragment.picker, and give it a new ShortcutOptionAction whose index (3, 2, 1 and 4) handles the
 * chosen entry. Those handler cases dismiss the picker and write the choice into ConfigHolder and
 * a preference. They then update the matching label in the shared binding, ask WidgetRegistry to
 * refresh shortcut widgets and show a success toast. Case 5 opens the weather city search, and
 * case 6 refreshes the health code text.
 */
package app.settings

import android.content.Intent
import androidx.lifecycle.lifecycleScope
import app.bundle.bundleOf
import app.lanvino.LanviNoRepository
import app.lanvino.ConfigHolder
import app.lanvino.PayChannel
import app.lanvino.PreferenceKeys
import app.data.store.PermissionDialogHelper
import app.navigation.CommonUtils
import app.push.core.JsonParser
import app.push.core.ToastUtils
import app.ui.binding.SettingsBinding5
import app.widget4.AppSettings
import app.widget5.WidgetRegistry
import app.ui.search.EditWithSearchViewModel as SearchFragment
import io.belvinor.android.box.base.AdjustPanAndStatealwaysvisibleKeyboardActivity
import io.belvinor.android.box.data.HealthCodeResult
import kotlinx.coroutines.launch

/**
 * Every nested action gets the same fragment and binding, so a pick made in a dialog updates the
 * views of the screen that opened it.
 */
class ShortcutOptionAction(val fragment: ShortcutSettingFragment, val binding: SettingsBinding5, private val caseIndex: Int) :
    (Any?) -> Unit {
    /**
     * The click cases ignore p1. Cases 1 to 4 and the fallback branch need an Int, the picked
     * position, and any other value fails the cast with ClassCastException.
     */
    override fun invoke(p1: Any?) {
        when(caseIndex) {
            0 -> {
                // The list order decides the type passed back: position 0 is 支付宝 and position 1 is
                // 微信. The pick goes to case 3, and keeping the dialog in fragment.picker lets that
                // handler dismiss it.
                fragment.picker = PermissionDialogHelper.showDialogWithData(
                    fragment.rootContext, listOf("支付宝", "微信"),
                    "请选择", 0.3f, ShortcutOptionAction(fragment, binding, 3), 8
                )
            }
            1 -> {
                val type = p1 as Int
                fragment.picker?.dismiss()
                // Picking 微信 (type 1) also turns the scheme option off, in both the stored flag
                // and the switch. This matches the panel setup, which shows the switch open only
                // while every choice is 支付宝.
                if (type == 1) {
                    AppSettings.putSetting("key_shortcut_scheme_2", false)
                    binding.switchView.setOpened(false)
                }
                // Any type other than 0 counts as WeChat. For example, type 1 stores false and
                // shows 微信.
                val useAlipay = type == 0
                ConfigHolder.ridingUseAlipay = useAlipay
                PreferenceKeys.shortcutRidingUseAlipay.write(useAlipay)
                binding.captionText.setText(if (type == 0) "支付宝" else "微信")
                WidgetRegistry.requestUpdateOfType("shortcut", null)
                ToastUtils.show("设置成功\uD83D\uDE06")
            }
            2 -> {
                // Same steps as case 1, but for the channel shown in subtitleText, which the
                // second row reaches through case 8.
                val type = p1 as Int
                fragment.picker?.dismiss()
                if (type == 1) {
                    AppSettings.putSetting("key_shortcut_scheme_2", false)
                    binding.switchView.setOpened(false)
                }
                val useAlipay = type == 0
                ConfigHolder.payUseAlipay = useAlipay
                PreferenceKeys.shortcutPayUseAlipay.write(useAlipay)
                binding.subtitleText.setText(if (type == 0) "支付宝" else "微信")
                WidgetRegistry.requestUpdateOfType("shortcut", null)
                ToastUtils.show("设置成功\uD83D\uDE06")
            }
            3 -> {
                // Handles the pick from the dialog opened by case 0 (the fourth row), storing the
                // route channel shown in valueText.
                val type = p1 as Int
                fragment.picker?.dismiss()
                if (type == 1) {
                    AppSettings.putSetting("key_shortcut_scheme_2", false)
                    binding.switchView.setOpened(false)
                }
                val useAlipay = type == 0
                ConfigHolder.routeUseAlipay = useAlipay
                PreferenceKeys.shortcutRouteUseAlipay.write(useAlipay)
                binding.valueText.setText(if (type == 0) "支付宝" else "微信")
                WidgetRegistry.requestUpdateOfType("shortcut", null)
                ToastUtils.show("设置成功\uD83D\uDE06")
            }
            4 -> {
                // Handles the scan option dialog opened by case 7. Type 1 only closes the switch
                // and writes nothing here. The label comes from the PayChannel whose type matches,
                // and an unmatched type shows the WeChat label.
                val type = p1 as Int
                fragment.picker?.dismiss()
                if (type == 1) {
                    binding.switchView.setOpened(false)
                }
                binding.labelText.text = when (type) {
                    PayChannel.ALIPAY.type -> PayChannel.ALIPAY
                    PayChannel.WECHAT.type -> PayChannel.WECHAT
                    PayChannel.BEIJING_JIANKANGBAO.type -> PayChannel.BEIJING_JIANKANGBAO
                    PayChannel.SUISHENBAN.type -> PayChannel.SUISHENBAN
                    else -> PayChannel.WECHAT
                }.label

                WidgetRegistry.requestUpdateOfType("shortcut", null)
                ToastUtils.show("设置成功\uD83D\uDE06")
            }
            5 -> {
                // Opens the search screen inside the hub activity with the current city text. The
                // hub bundle names the fragment class, and the search extras are merged into it.
                val context = fragment.rootContext
                val extras = bundleOf(
                    "type" to "weather_city",
                    "text" to binding.footnoteText.text,
                )
                val intent = Intent(context, AdjustPanAndStatealwaysvisibleKeyboardActivity::class.java)
                val hubExtras = bundleOf("fragment_hub" to SearchFragment::class.java)
                hubExtras.putAll(extras)
                CommonUtils.startActivityWithExtras(intent, hubExtras, intent, context, intent)
            }
            6 -> {
                // Runs in the fragment's lifecycle scope, so the work stops when that lifecycle
                // ends. The report runs before the result is read, and a null result clears the
                // title.
                fragment.lifecycleScope.launch {
                    LanviNoRepository.reportHealthCode()
                    binding.titleText.text =
                        LanviNoRepository.getHealthCodeResult()?.showText() ?: ""
                    ToastUtils.show("设置成功\uD83D\uDE06")
                }
            }
            7 -> {
                // The scan option dialog sends the user's pick to case 4.
                val context = fragment.requireContext()
                fragment.picker = LanviNoRepository.showScanOptionDialog(context, ShortcutOptionAction(fragment, binding, 4))
            }
            8 -> {
                fragment.picker = PermissionDialogHelper.showDialogWithData(
                    fragment.rootContext, listOf("支付宝", "微信"),
                    "请选择", 0.3f, ShortcutOptionAction(fragment, binding, 2), 8
                )
            }
            9 -> {
                fragment.picker = PermissionDialogHelper.showDialogWithData(
                    fragment.rootContext, listOf("支付宝", "微信"),
                    "请选择", 0.3f, ShortcutOptionAction(fragment, binding, 1), 8
                )
            }
            else -> {
                // Any index not listed above lands here. It fills the health code text the way
                // case 6 does, but without reporting first, and reads the cached result before the
                // stored JSON.
                val type = p1 as Int
                fragment.picker?.dismiss()
                if (type == 1) {
                    binding.switchView.setOpened(false)
                }
                // falls back to the stored JSON when nothing is cached
                var healthCode = ConfigHolder.healthCodeResult
                if (healthCode == null) {
                    val json = AppSettings.getSetting("", "key_shortcut_health_code_json") as String
                    healthCode = JsonParser.getInstance().fromJson(HealthCodeResult::class.java, json) as HealthCodeResult?
                }
                binding.titleText.text = healthCode?.showText() ?: ""
                ToastUtils.show("设置成功\uD83D\uDE06")
            }
        }
    }
}
