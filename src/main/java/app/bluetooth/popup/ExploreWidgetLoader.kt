/*
 * Fetches widget data for the view model's type and decides whether the VIP trial hint shows and
 * what it says. The class implements suspend (CoroutineScope) -> Unit, so it can be launched
 * directly as a coroutine body, and invoke simply runs load. load stores the returned config in
 * ExploreRepository and publishes the explore item on the view model. It then sets visibility and
 * text from login, VIP and payment state. Every exception inside load is caught and only logged.
 */
package app.bluetooth.popup

import app.birth.action.ExploreRepository
import app.bootstrap.AppContextHolder
import app.client.ApiClient
import app.prefs2.AppUtils.logDebug as bluetoothHeadsetLog
import app.data.store.PermissionDialogHelper
import app.push.core.AppConstants
import app.user.UserManager
import app.util7.AppHelper
import app.widget4.AppSettings
import app.widget4.AppUtils
import com.bradalor.birth.R
import io.belvinor.android.box.data.ExploreDefaultEntryItemData
import java.util.Date
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

class ExploreWidgetLoader(
    private val viewModel: BluetoothHeadsetViewModel,
) : suspend (CoroutineScope) -> Unit {

    /** The form ViewModelActionLambda launches it in; completion is the unused continuation slot. */
    constructor(
        viewModel: BluetoothHeadsetViewModel,
        @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
    ) : this(viewModel)

    /**
     * The scope argument is ignored; all work happens in load.
     */
    override suspend fun invoke(scope: CoroutineScope) = load()
    suspend fun load() {
        runCatching {
            // The awaited result is cast to a nullable type; a null response ends the block as a
            // success, leaving the view model unchanged.
            val response = PermissionDialogHelper.awaitResponse(ApiClient.getRequestOf(
                url = "/v1/widgets/${viewModel.type}/get",
                clazz = ExploreDefaultEntryItemData::class,
            ).asFlow(), 2) as ExploreDefaultEntryItemData?
            if (response == null) return@runCatching
            bluetoothHeadsetLog(null) { "widget data loaded" }
            // The config is stored per widget type and size before the item and hint are updated.
            ExploreRepository.getInstance().updateConfig(
                widgetType = viewModel.type,
                widgetFamily = viewModel.size,
                config = response.config,
            )
            viewModel.exploreItem.value = response.toExploreItemData()
            val userInfoResponse = UserManager.getInstance().user
            // Being logged in requires all three: the stored login flag, a current user, and a
            // non-empty token.
            val isLoggedIn = AppSettings.get(false, "key_user_wechat_is_login") && AppHelper.getCurrentUser() != null && ApiClient.getCredentials().token.isNotEmpty()
            // Logged-in VIP users don't need the trial hint
            if (isLoggedIn) {
                // Only logged-in VIP users are hidden here; logged-in non-VIP users and logged-out
                // users fall through to the payment checks.
                if (userInfoResponse?.isVip == true && ApiClient.getCredentials().token.isNotEmpty() && AppHelper.getCurrentUser() != null) {
                    viewModel.setVisible(false)
                    return@runCatching
                }
            }
            val config = response.config
            // Trialed and unpaid shows the expired text, trialed with payment info missing or paid
            // shows the remaining time, untrialed and paid hides the hint, and anything else shows
            // the expired text.
            if (config != null && config.isFreeTrialed()) {
                val paymentInfo = response.config?.paymentInfo
                if (paymentInfo != null && !paymentInfo.isPaid) {
                    viewModel.setVisible(true)
                    viewModel.updateContent(AppContextHolder.context.getString(R.string.bluetooth_headset_vip_beta_expired))
                } else {
                    // A missing expiry defaults to now, so the span is about zero. An expiry two
                    // hours ahead gives 7,200,000 ms; a past expiry gives a negative span.
                    val time: Date = response.config?.paymentInfo?.trialExpiredAt ?: Date()
                    val fitTimeSpan = AppConstants.getFitTimeSpan(time.time - Date().time)
                    val duration = AppUtils.splitDuration(fitTimeSpan)
                    viewModel.setVisible(true)
                    // The text is the remaining-duration label, a space, the formatted duration
                    // and then " >>".
                    viewModel.updateContent("${AppContextHolder.context.getString(R.string.bluetooth_headset_vip_beta_remaining_duration)} $duration >>")
                }
            } else if (response.config?.paymentInfo?.isPaid == true) {
                viewModel.setVisible(false)
            } else {
                viewModel.setVisible(true)
                viewModel.updateContent(AppContextHolder.context.getString(R.string.bluetooth_headset_vip_beta_expired))
            }
        }.onSuccess {
            // This also runs after the early returns, so it does not mean the hint was changed.
            bluetoothHeadsetLog(null) { "widget state updated" }
        }.onFailure { e ->
            bluetoothHeadsetLog(null) { "widget load failed: $e" }
        }
    }
}
