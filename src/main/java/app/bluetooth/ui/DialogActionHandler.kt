/*
 * A single-argument callback whose behaviour is fixed by actionType at construction. With 0, it
 * takes a String and runs BluetoothPopupRedeemer on the IO dispatcher behind a loading dialog.
 * With 1, it takes a theme String and applies it after a VIP check. With any other value, it takes
 * a Boolean that enables or disables the headset feature. The secondary constructor builds the
 * theme variant.
 */
package app.bluetooth.ui

import android.content.Context
import androidx.lifecycle.viewModelScope
import app.accessibility.ActionRunner
import app.analytics.WidgetUtils
import app.ads.AdPolicyMessage
import app.birth.action.ExploreRepository
import app.bluetooth.DialogDismissAction
import app.bluetooth.popup.BluetoothHeadsetViewModel
import app.bluetooth.popup.BluetoothPopupRedeemer
import app.client.ApiClient
import app.prefs2.AppUtils
import app.push.core.ToastUtils
import app.user.UserManager
import app.util7.AppHelper
import app.widget4.AppSettings
import app.widget4.DialogUtils
import app.widget4.WidgetHelper
import com.bradalor.birth.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class DialogActionHandler(
    private val context: Context,
    private val viewModel: BluetoothHeadsetViewModel,
    private val actionType: Int
) : Function1<Any?, Unit> {

    /**
     * The value's runtime type must match actionType: String for 0 and 1, Boolean otherwise. A
     * mismatched type makes the cast throw ClassCastException.
     */
    override fun invoke(value: Any?) {
        when (actionType) {
            0 -> {
                // Runs the request while a loading dialog is shown
                val redeemAction = value as String
                // The same progress dialog is handed to both the ActionRunner and the
                // DialogDismissAction. Launching in viewModelScope means the redeem is cancelled
                // if the view model is cleared.
                val progressDialog = DialogUtils.showLoadingDialog(context = context)
                val offlineUpdater = ActionRunner(22, progressDialog, viewModel)
                val dismissAction = DialogDismissAction(progressDialog, 1)
                viewModel.viewModelScope.launch(
                    Dispatchers.IO,
                    block = { BluetoothPopupRedeemer(redeemAction, viewModel, offlineUpdater, dismissAction).redeem() }
                )
            }
            1 -> {
                // Theme Change Action: non-default themes need VIP unless the item is already paid
                val themeAction = value as String
                val exploreResource = ExploreRepository.getInstance().findItem("bluetooth", "small", "")
                val marketConfig = exploreResource?.config
                val paymentInfo = marketConfig?.paymentInfo

                // The VIP gate is skipped only when the bluetooth/small item exists and its
                // paymentInfo says paid. A missing item, config or paymentInfo all lead into the
                // gate.
                if (paymentInfo == null || !paymentInfo.isPaid) {
                    val userManager = UserManager.getInstance()
                    // This is true only when the login setting is true, a current user exists, the
                    // token is non-empty and the user's isVip is true.
                    val isVipUser = (AppSettings.getSetting(false, "key_user_wechat_is_login") as Boolean)
                        && AppHelper.getCurrentUser() != null
                        && ApiClient.getCredentials().token.length > 0
                        && userManager.user?.isVip == true
                        && ApiClient.getCredentials().token.length > 0
                        && AppHelper.getCurrentUser() != null

                    // For example, a non-VIP choosing gif_window_theme_default still reaches
                    // setTheme. Any other theme shows the toast, opens the purchase page and
                    // returns before applying or tracking.
                    if (!isVipUser && themeAction != "gif_window_theme_default") {
                        ToastUtils.show(context.getString(R.string.bluetooth_buy_vip_tip))
                        WidgetHelper.openPurchaseVipPage(context, null)
                        return
                    }
                }

                viewModel.setTheme(themeAction)
                WidgetUtils.trackEvent("bluetooth_headset_image_window_bg_switch")
            }
            else -> {
                // Toggle Action (Boolean)
                val isEnabled = value as Boolean
                
                AppUtils.setLogTag(null, AdPolicyMessage(isEnabled, 8))
                
                // The widget service is started only when enabling; disabling goes straight to the
                // view model.
                if (isEnabled) {
                    WidgetUtils.startWidgetServiceIntent(context)
                }
                viewModel.setHeadsetEnabled(isEnabled)
            }
        }
    }

    /**
     * Fixes actionType to 1, so the handler performs the theme switch.
     */
    constructor(viewModel: BluetoothHeadsetViewModel, context: Context) : this(context, viewModel, 1)
}
