package flow

import android.content.Context
import android.os.Bundle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import app.boot.RewardAdHelper
import app.dialog.BottomSheetPanel
import app.push.core.ToastUtils
import app.widget4.AppSettings
import com.bradalor.birth.R
import function.Action
import kotlinx.coroutines.launch

/**
 * The "watch an ad" button of the widget-add ad dialog; [kind] picks the body. Kind 4
 * (PermissionDialogHelper.showHuaweiWidgetAdDialog): the dialog closes and the reward ad runs;
 * once rewarded, the reward time and today's count are stored (the daily limit reads them) and
 * [onClose] continues the add. Without a reward the failure toast shows and [block] runs.
 * [contentAddType], [from] and [extra] name the widget being added.
 */
class HuaweiAdProcessAction(
    private val context: Context,
    private val contentAddType: String,
    private val from: String?,
    private val extra: Bundle?,
    private val onClose: () -> Unit,
    private val block: () -> Unit,
    private val dialog: BottomSheetPanel,
    private val kind: Int,
) : Action {

    override fun run() {
        when (kind) {
            4 -> {
                dialog.dismiss()
                (context as LifecycleOwner).lifecycleScope.launch {
                    val rewarded = RewardAdHelper.instance.requestReward().getOrDefault(false)
                    if (rewarded) {
                        AppSettings.putSetting("key_last_widget_add_reward_ad_time", System.currentTimeMillis())
                        val loadTimesToday = (AppSettings.getSetting(0, "key_widget_add_reward_ad_load_time_in_today") as Number).toInt() + 1
                        AppSettings.putSetting("key_widget_add_reward_ad_load_time_in_today", loadTimesToday)
                        onClose()
                    } else {
                        ToastUtils.show(context.getString(R.string.dialog_hot_widget_kit_get_reward_fail))
                        block()
                    }
                }
            }
            else -> throw IllegalArgumentException("HuaweiAdProcessAction has no case $kind")
        }
    }
}
