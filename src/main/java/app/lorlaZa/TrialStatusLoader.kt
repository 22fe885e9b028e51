/*
 * Fetches the charging-animation widget config, hands it to ExploreRepository and to the view
 * model's batteryChargingState, then sets the trial dialog through LorlaZaViewModel's companion
 * helpers. Until this fills batteryChargingState, startFreeTrialIfEligible returns early.
 * Everything runs inside runCatching. A thrown error is logged as an ErrorLogMessage, while a
 * normal finish, including an empty response, logs LogMessage(24).
 */
package app.lorlaZa

import app.util7.AppHelper
import app.client.ApiClient
import app.bootstrap.AppContextHolder
import com.bradalor.birth.R
import app.widget4.AppSettings
import app.push.core.AppConstants
import errorlog.ErrorLogMessage
import app.birth.action.ExploreRepository
import io.belvinor.android.box.data.ExploreDefaultEntryItemData
import java.util.Date
import app.prefs2.AppUtils
import logmessages.LogMessage
import app.data.store.PermissionDialogHelper
import app.user.UserManager

/**
 * 从服务端加载充电动画组件的试用/付费状态。
 */
class TrialStatusLoader(private val viewModel: LorlaZaViewModel) {

    /**
     * 请求 charging-animation 配置并更新试用提示状态，成功与失败都会写日志。
     */
    suspend fun load() {
        runCatching {
            val request = ApiClient.getRequestOf(
                "/v1/widgets/${viewModel.animationKey}/get",
                ExploreDefaultEntryItemData::class
            ).asFlow()
            // A null response leaves the block without touching any state, and it still counts as
            // success for the log below.
            val data = PermissionDialogHelper.awaitResponse(request, 2) as ExploreDefaultEntryItemData?
                ?: return@runCatching
            AppUtils.log(null, LogMessage(23))
            // The repository gets the raw config under animationKey and windowSize before the view
            // model sees the converted item.
            ExploreRepository.getInstance().updateConfig(viewModel.animationKey, viewModel.windowSize, data.config)
            val itemData = data.toExploreItemData()
            viewModel.batteryChargingState.value = itemData
            val userManager = UserManager.instance
            // 已登录的会员无需提示
            if (AppSettings.getSetting(false, "key_user_wechat_is_login") as Boolean
                && AppHelper.getCurrentUser() != null
                && ApiClient.getCredentials().token.length > 0
            ) {
                val user = userManager.user
                if (user != null && user.isVip && ApiClient.getCredentials().token.length > 0 && AppHelper.getCurrentUser() != null) {
                    // A logged-in VIP never sees the tip; the dialog is hidden and the rest of the
                    // block is skipped.
                    LorlaZaViewModel.setDialogVisible(viewModel, false)
                    return@runCatching
                }
            }
            val config = data.config
            // For other users there are four outcomes: trialled and unpaid shows the expired text;
            // trialled with paymentInfo paid or absent shows the remaining time; not trialled and
            // paid hides the dialog; not trialled and unpaid, or with no paymentInfo, shows the
            // expired text.
            if (config != null && config.isFreeTrialed()) {
                val paymentInfo = data.config?.paymentInfo
                if (paymentInfo != null && !paymentInfo.isPaid) {
                    LorlaZaViewModel.setDialogVisible(viewModel, true)
                    val string = AppContextHolder.context.getString(R.string.bluetooth_headset_vip_beta_expired)
                    LorlaZaViewModel.showTip(viewModel, string)
                } else {
                    // A missing expiry falls back to now, giving a span near zero; an expiry 90
                    // minutes ahead passes 5,400,000 ms to getFitTimeSpan.
                    val trialExpiredAt = data.config?.paymentInfo?.trialExpiredAt ?: Date()
                    val now = Date()
                    val timeSpan = AppConstants.getFitTimeSpan(trialExpiredAt.time - now.time)
                    val formattedSpan = app.widget4.AppUtils.splitDuration(timeSpan)
                    LorlaZaViewModel.setDialogVisible(viewModel, true)
                    // The tip reads as the remaining-duration string, a space, the formatted span
                    // and " >>".
                    LorlaZaViewModel.showTip(viewModel, AppContextHolder.context.getString(R.string.bluetooth_headset_vip_beta_remaining_duration) + " " + formattedSpan + " >>")
                }
            } else {
                val paymentInfo = data.config?.paymentInfo
                if (paymentInfo != null && paymentInfo.isPaid) {
                    LorlaZaViewModel.setDialogVisible(viewModel, false)
                } else {
                    LorlaZaViewModel.setDialogVisible(viewModel, true)
                    val string = AppContextHolder.context.getString(R.string.bluetooth_headset_vip_beta_expired)
                    LorlaZaViewModel.showTip(viewModel, string)
                }
            }
        }.onSuccess {
            AppUtils.log(null, LogMessage(24))
        }.onFailure {
            AppUtils.log(null, ErrorLogMessage(it, 1))
        }
    }
}
