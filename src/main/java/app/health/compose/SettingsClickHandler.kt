/*
 * Applies one settings choice to the nucleic-acid activity's view model, and for some choices to
 * stored preferences or the database. The `which` value fixed at construction picks the branch.
 * Cases 0 to 4 read the choice as an Int index and dismiss the dialog held in refreshState first.
 * Case 5 dismisses that dialog but ignores its argument. Every branch except the input-dialog path
 * of case 2 ends by asking WidgetRegistry to refresh the nucleic-acid widgets.
 */
package app.health.compose

import app.data.repository.WidgetRepository

import androidx.lifecycle.viewModelScope
import app.birth.action.ExploreClickHandler
import app.lanvino.ConfigHolder
import app.lanvino.PayChannel
import app.lanvino.PreferenceKeys
import app.data.store.PermissionDialogHelper
import app.push.core.JsonParser
import app.push.core.ToastUtils
import app.widget.dao.NucleicAcidDaoImpl
import app.widget.dao.ShortcutToolDaoImpl
import app.widget.preview.UiActionHandler
import app.widget4.AppSettings
import app.widget4.SaveTimeAction as DialogButtonAction
import app.widget4.DialogUtils
import app.widget5.WidgetRegistry
import io.belvinor.android.box.base.CustomDialogView
import io.belvinor.android.box.data.HealthCodeResult
import io.belvinor.android.box.ui.health.NucleicAcidActivity
import kotlinx.coroutines.launch

// `which` selects the setting that this handler applies to the activity's view model.
class SettingsClickHandler(private val nucleicAcidActivity: NucleicAcidActivity, private val which: Int) : Function1<Any, Unit> {
    /**
     * The caller must pass an Int for cases 0 to 4 and a String for any `which` outside 0..5; any
     * other type fails the cast with ClassCastException.
     */
    override fun invoke(obj: Any) {
        when (which) {
            0 -> {
                val intValue = obj as Int
                val refreshDialog = nucleicAcidActivity.refreshState
                if (refreshDialog != null) {
                    refreshDialog.dismiss()
                }
                // Index 1 switches off the second shortcut scheme setting; any other index leaves
                // it unchanged.
                if (intValue == 1) {
                    AppSettings.putSetting("key_shortcut_scheme_2", false)
                }
                // Only index 0 means Alipay; every other index, not just 1, is treated as WeChat
                // for the in-memory flag, the saved preference and the label.
                val useAlipay = intValue == 0
                ConfigHolder.routeUseAlipay = useAlipay
                PreferenceKeys.shortcutRouteUseAlipay.write(useAlipay)
                val nucleicAcidCoroutines = nucleicAcidActivity.viewModel
                val label = if (intValue != 0) "微信" else "支付宝"
                nucleicAcidCoroutines.routeLabel.value = label
                WidgetRegistry.requestNucleicAcidWidgets()
                ToastUtils.showToast("设置成功😆")
            }
            1 -> {
                val intValue2 = obj as Int
                val refreshDialog2 = nucleicAcidActivity.refreshState
                if (refreshDialog2 != null) {
                    refreshDialog2.dismiss()
                }
                val vm = nucleicAcidActivity.viewModel
                val channelType = intValue2
                // Unknown types fall back to WeChat
                val channel = if (channelType == PayChannel.ALIPAY.type) {
                    PayChannel.ALIPAY
                } else {
                    if (channelType == PayChannel.WECHAT.type) {
                        PayChannel.WECHAT
                    } else {
                        if (channelType == PayChannel.BEIJING_JIANKANGBAO.type) {
                            PayChannel.BEIJING_JIANKANGBAO
                        } else {
                            if (channelType == PayChannel.SUISHENBAN.type) {
                                PayChannel.SUISHENBAN
                            } else {
                                PayChannel.WECHAT
                            }
                        }
                    }
                }
                // Only the view-model label changes in this branch; no preference is written.
                vm.payLabel.value = channel.label
                WidgetRegistry.requestNucleicAcidWidgets()
                ToastUtils.showToast("设置成功😆")
            }
            2 -> {
                val intValue3 = obj as Int
                val refreshDialog3 = nucleicAcidActivity.refreshState
                if (refreshDialog3 != null) {
                    refreshDialog3.dismiss()
                }
                if (intValue3 == 1) {
                    AppSettings.putSetting("key_shortcut_scheme_2", false)
                }
                // Index 0 asks for a custom duration instead of a preset. It opens an input dialog
                // and returns early, leaving any loading and widget refresh to the OK action.
                if (intValue3 == 0) {
                    val exploreClickHandler = ExploreClickHandler(nucleicAcidActivity, 8)
                    val customDialogView = CustomDialogView(nucleicAcidActivity)
                    customDialogView.setupInput("请输入有效时长", "")
                    customDialogView.setContentText("有效时长", "核酸有效时长，单位小时", false)
                    val alertDialog = DialogUtils.createCenteredDialog(nucleicAcidActivity, customDialogView)
                    // Both buttons get the alert dialog so either can close it. The OK action also
                    // gets the input view and an ExploreClickHandler built with 8.
                    customDialogView.onBtnCancelClick = DialogButtonAction(nucleicAcidActivity, alertDialog, 4)
                    customDialogView.onBtnOkClick = UiActionHandler(nucleicAcidActivity, customDialogView, alertDialog, exploreClickHandler, 15)
                    return
                }
                val element = nucleicAcidActivity.viewModel
                // Preset indexes map to hours; for example, index 4 gives 168 and index 5 gives
                // 336. Any index outside 1..5 falls back to 72.
                val hours = when (intValue3) {
                    1 -> 24
                    2 -> 48
                    3 -> 72
                    4 -> 168
                    5 -> 336
                    else -> 72
                }
                // Sends the chosen hours with the activity's itemId to the view model.
                element.loadRecord(hours, nucleicAcidActivity.itemId)
            }
            3 -> {
                val intValue4 = obj as Int
                val refreshDialog4 = nucleicAcidActivity.refreshState
                if (refreshDialog4 != null) {
                    refreshDialog4.dismiss()
                }
                if (intValue4 == 1) {
                    AppSettings.putSetting("key_shortcut_scheme_2", false)
                }
                // Same Alipay/WeChat rule as case 0, applied to the riding setting and its own
                // preference.
                val useAlipay = intValue4 == 0
                ConfigHolder.ridingUseAlipay = useAlipay
                PreferenceKeys.shortcutRidingUseAlipay.write(useAlipay)
                val nucleicAcidCoroutines2 = nucleicAcidActivity.viewModel
                val label = if (intValue4 != 0) "微信" else "支付宝"
                nucleicAcidCoroutines2.ridingLabel.value = label
                WidgetRegistry.requestNucleicAcidWidgets()
                ToastUtils.showToast("设置成功😆")
            }
            4 -> {
                val intValue5 = obj as Int
                val refreshDialog5 = nucleicAcidActivity.refreshState
                if (refreshDialog5 != null) {
                    refreshDialog5.dismiss()
                }
                if (intValue5 == 1) {
                    AppSettings.putSetting("key_shortcut_scheme_2", false)
                }
                val nucleicAcidCoroutines3 = nucleicAcidActivity.viewModel
                // For example, index 3 gives 24 hours and index 0 gives 0; any index outside 0..4
                // falls back to 12.
                val hours = when (intValue5) {
                    0 -> 0
                    1 -> 6
                    2 -> 12
                    3 -> 24
                    4 -> 36
                    else -> 12
                }
                val itemId = nucleicAcidActivity.itemId
                // Set before the lookup, so the view model shows the new hours even when no stored
                // record matches itemId.
                nucleicAcidCoroutines3.remindHours.value = hours
                val db = WidgetRepository.getInstance().db
                // isLoaded decides which table holds the item: the nucleic-acid table when true,
                // the shortcut-tool table otherwise.
                if (nucleicAcidCoroutines3.isLoaded) {
                    // If no record matches, the update, the launched coroutine and the widget
                    // refresh are all skipped.
                    val record = (db.nucleicAcidDao() as NucleicAcidDaoImpl).findById(itemId)
                    if (record != null) {
                        (db.nucleicAcidDao() as NucleicAcidDaoImpl).update(record.copy(timeToReport = hours))
                        // The launched block receives the record as read before the update, not
                        // the copy carrying the new hours.
                        nucleicAcidCoroutines3.viewModelScope.launch(block = nucleicAcidRecordUpdate(nucleicAcidCoroutines3, record))
                        WidgetRegistry.requestNucleicAcidWidgets()
                    }
                } else {
                    val updateRecord = (db.shortcutToolDao() as ShortcutToolDaoImpl).getById(itemId)
                    if (updateRecord != null) {
                        (db.shortcutToolDao() as ShortcutToolDaoImpl).update(updateRecord.copy(timeToReport = hours))
                        // As in the nucleic-acid path, the coroutine gets the pre-update shortcut
                        // record.
                        nucleicAcidCoroutines3.viewModelScope.launch(block = shortcutRecordUpdate(nucleicAcidCoroutines3, updateRecord))
                        WidgetRegistry.requestNucleicAcidWidgets()
                    }
                }
            }
            5 -> {
                // The argument is never read in this branch.
                val refreshDialog6 = nucleicAcidActivity.refreshState
                if (refreshDialog6 != null) {
                    refreshDialog6.dismiss()
                }
                val nucleicAcidCoroutines5 = nucleicAcidActivity.viewModel
                // A result cached in ConfigHolder is used first; otherwise the result is parsed
                // from the JSON saved under the shortcut health-code key.
                var healthCodeResult = ConfigHolder.healthCodeResult
                if (healthCodeResult == null) {
                    val json = AppSettings.getSetting("", "key_shortcut_health_code_json") as String?
                    healthCodeResult = JsonParser.getInstance().fromJson(HealthCodeResult::class.java, json) as HealthCodeResult?
                }
                // If neither source yields a result, the view model shows empty text.
                val showText = healthCodeResult?.showText() ?: ""
                nucleicAcidCoroutines5.resultText.value = showText
                WidgetRegistry.requestNucleicAcidWidgets()
            }
            else -> {
                // Any `which` outside 0..5 takes the String as the pay label as it is. It does not
                // dismiss a dialog or show a toast.
                val text = obj as String
                val nucleicAcidCoroutines6 = nucleicAcidActivity.viewModel
                nucleicAcidCoroutines6.payLabel.value = text
                WidgetRegistry.requestNucleicAcidWidgets()
            }
        }
    }

}
