/*
 * Runs one of two actions on a BluetoothUploadActivity, chosen by mode. Mode 0 checks whether a
 * logged-in user has a phone bound. If not, it shows a bind-phone dialog and returns false;
 * otherwise it dismisses any such dialog and returns true. Any other mode finishes the activity
 * and returns Unit.
 */
package app.bluetooth

import io.belvinor.android.box.data.User
import io.belvinor.android.box.ui.bluetooth.BluetoothUploadActivity
import app.widget4.AppSettings
import app.client.ApiClient
import app.data.store.PermissionDialogHelper
import app.push.core.JsonParser
import app.user.UserManager
import app.util7.AppHelper
class PermissionCheckAction(
    private val activity: BluetoothUploadActivity,
    private val mode: Int
) : () -> Any {

    override fun invoke(): Any {
        when(mode) {
            0 -> {
                UserManager.getInstance()
                val isLogin = AppSettings.get(false, "key_user_wechat_is_login")
                if(isLogin) {
                    val userData = AppHelper.currentUser ?: runCatching {
                        JsonParser.getInstance().fromJson(User::class.java, AppSettings.get("", "key_user_data"))
                    }.getOrNull()
                    if (userData != null && ApiClient.getCredentials().token.isNotEmpty()) {
                        val fetchedData = UserManager.getInstance().user
                        // Decides on UserManager's current user, not on the userData parsed above;
                        // that value only gates this branch.
                        if (fetchedData != null && !fetchedData.isBindPhone) {
                            activity.uploader?.dismiss()
                            // The previous dialog is dismissed before the field is replaced, so at
                            // most one bind-phone dialog stays shown.
                            activity.uploader = PermissionDialogHelper.showBindPhoneDialogWithDefaults(activity, activity.lifecycle, null, 4)
                            activity.uploader?.show()
                            return false
                        }
                    }
                }

                // Reached when the user is not logged in, has no user data, has an empty token,
                // has a null fetched user or already has a phone bound.
                activity.uploader?.dismiss()
                return true
            }

            else -> {
                // Any mode other than 0 lands here.
                activity.finish()
                return Unit
            }
        }
    }
}
