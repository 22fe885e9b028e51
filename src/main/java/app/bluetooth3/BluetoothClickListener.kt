/*
 * Handles a click on a Bluetooth pairing item. It records the click, then requires a login flag, a
 * current or stored user and a non-empty API token, and sends the user to the login page if any of
 * these is missing. For a logged-in user, a VIP-only item that can't be paired now opens the VIP
 * purchase page with a referrer bundle. Otherwise it builds a permission-and-picker action and
 * either runs it at once or hands it to the ad dialog helper as a callback.
 */
package app.bluetooth3

import app.client.ApiClient
import android.content.Context
import android.view.View
import androidx.core.os.bundleOf
import app.calendar.lunar.PermissionAndPickerAction
import app.data.store.PermissionDialogHelper
import app.permission.dialog.RunCallbackLambda
import app.push.core.JsonParser
import app.user.UserManager
import app.util7.AppHelper
import app.widget4.AppSettings
import app.widget4.WidgetHelper
import io.belvinor.android.box.data.User

class BluetoothClickListener(
    private val helper: BluetoothHeadsetAlertManager,
    private val itemId: String,
    private val context: Context,
    private val requiresVip: Boolean,
    private val title: String,
    private val description: String,
    private val iconRes: String
) : (View) -> Unit {

    override fun invoke(view: View) {
        // Recorded before any check, so every click is counted, including those that end at the
        // login page.
        BluetoothHeadsetAlertManager.onPairClick(itemId)
        UserManager.getInstance()
        val mmkvLazy = AppSettings.mmkvLazy
        // The flag defaults to false when unset, so a user with no stored login goes straight to
        // the login page.
        val isLoggedIn = AppSettings.getSetting(false, "key_user_wechat_is_login") as Boolean

        if (isLoggedIn) {
            // Fall back to the stored user data; a parse failure counts as no user
            val user = AppHelper.currentUser ?: runCatching {
                val rawUser = AppSettings.getSetting("", "key_user_data") as String
                JsonParser.getInstance().fromJson(User::class.java, rawUser) as User
            }.getOrNull()

            // A user object and a non-empty token are both needed; if either is missing, the flow
            // ends at the login page, the same as when not logged in.
            if (user != null && ApiClient.getCredentials().token.isNotEmpty()) {
                // canPairBluetoothNow is checked here and again below. If both calls agree, a
                // VIP-only item reaches the else branch only when pairing is allowed now, so the
                // ad dialog path serves only non-VIP items.
                if (requiresVip && !BluetoothHeadsetAlertManager.canPairBluetoothNow()) {
                    val bundle = bundleOf(
                        "ref" to "CONTENT_PREVIEW_DETAIL",
                        "ref_type" to "bluetooth"
                    )
                    WidgetHelper.openPurchaseVipPage(context, bundle)
                } else {
                    val action = PermissionAndPickerAction(title, description, iconRes, helper, context, 3)
                    if (BluetoothHeadsetAlertManager.canPairBluetoothNow()) {
                        action.invoke()
                    } else {
                        PermissionDialogHelper.showWidgetAdIfEnabled(
                            context,
                            "bluetooth",
                            itemId,
                            RunCallbackLambda(action, 14)
                        )
                    }
                    // Runs once the action is invoked or handed to the ad helper, in both cases;
                    // the purchase page branch leaves the popup open.
                    helper.releaseAudioAndWindow(context)
                }
            } else {
                WidgetHelper.openLoginPage(context, null)
            }
        } else {
            WidgetHelper.openLoginPage(context, null)
        }

        return Unit
    }
}
