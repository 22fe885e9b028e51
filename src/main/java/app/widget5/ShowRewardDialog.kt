/*
 * Makes adding a set of widgets depend on a rewarded ad. Based on the channel, the stored config
 * and the ad result, it either adds the widgets under a loading dialog or shows a failure toast.
 * onDone runs only after the widgets have been added.
 */
package app.widget5

import android.app.Activity
import android.content.Context
import app.boot.RewardAdHelper
import app.push.core.JsonParser
import app.push.core.ToastUtils
import app.data.store.PermissionDialogHelper
import app.flags.FeatureFlags
import app.lanvino.ConfigHolder
import app.lanvino.PreferenceKeys
import app.util7.AppUtils
import app.widget4.DeviceUtils
import app.widget4.DialogUtils
import com.bradalor.birth.R
import io.belvinor.android.box.data.ConfigBasicInfo
import io.belvinor.android.box.data.SimpleWidget

object ShowRewardDialog {
    @JvmStatic
    suspend fun runRewardFlow(context: Context, widgets: List<SimpleWidget>, onDone: () -> Unit) {
        // Any exception thrown inside is caught and dropped, including a failed Activity cast or a
        // failure while adding, and in that case onDone is not called.
        runCatching {
            if ("huawei" == DeviceUtils.getChannel2()) {
                // The config comes from the in-memory holder, or else is parsed from the stored
                // JSON. Only an explicit false skips the ad; a null config or a null flag goes on
                // to the ad.
                if ((ConfigHolder.configBasicInfo
                        ?: PreferenceKeys.configBasicInfo.read()
                            .let { JsonParser.getInstance().fromJson(ConfigBasicInfo::class.java, it) })?.homeWidgetKitDialogNeedShowAd == false
                ) {
                    addWidgets(context, widgets, onDone)
                    return@runCatching
                }
            }
            // Fails here when the context is not an Activity.
            context as Activity
            val result = RewardAdHelper.awaitReady()
            // Example: a success that carries null shows the failure toast. A failure still adds
            // the widgets on the huawei channel, with beta enabled, or when ad-free, and shows the
            // toast otherwise.
            if (result.getOrNull() == null &&
                (result.isSuccess ||
                    ("huawei" != DeviceUtils.getChannel2() && !FeatureFlags.isBetaEnabled() && !AppUtils.isAdFree()))
            ) {
                ToastUtils.show(context.getString(R.string.dialog_hot_widget_kit_get_reward_fail))
                return@runCatching
            }
            addWidgets(context, widgets, onDone)
        }
    }

    private suspend fun addWidgets(context: Context, widgets: List<SimpleWidget>, onDone: () -> Unit) {
        val dialog = DialogUtils.showLoadingDialog(
            message = context.getString(R.string.dialog_hot_widget_kit_give_up_loading),
            context = context
        )
        // The finally block closes the loading dialog even when updateWidgets throws.
        try {
            WidgetRegistry.updateWidgets(context, widgets)
        } finally {
            DialogUtils.dismissSafely(dialog)
        }
        // When either flag is on, the guide dialog replaces the success toast.
        if (FeatureFlags.isAlphaEnabled() || FeatureFlags.isGammaEnabled()) {
            PermissionDialogHelper.showAddWidgetGuideDialog(context)
        } else {
            ToastUtils.show(context.getString(R.string.toast_widget_add_success))
        }
        onDone()
    }

}
