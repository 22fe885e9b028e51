/*
 * Checks whether an upload may go ahead, as a callable whose mode picks the behaviour. Mode 0
 * returns a Boolean after checking login and phone binding on the upload activity. Any other mode
 * finishes the activity and returns its Unit result. The check reuses and replaces the activity's
 * uploadState dialog, so each branch dismisses the previous dialog first.
 */
package app.callbacks

import app.client.ApiClient
import app.data.store.PermissionDialogHelper
import app.push.core.JsonParser
import app.util7.AppHelper
import app.user.UserManager
import app.widget4.AppSettings
import io.belvinor.android.box.data.User
import io.belvinor.android.box.ui.charging.LorlaZaUploadActivity

class LoginCheckAction(
    private val activity: LorlaZaUploadActivity,
    private val mode: Int
) : () -> Any {

    fun getMode(): Int = mode

    override fun invoke(): Any {
        return when (mode) {
            0 -> {
                UserManager.getInstance()
                val wechatLoggedIn = AppSettings.getSetting(false, "key_user_wechat_is_login") as Boolean
                // A user not logged in via WeChat gets true, so this check does not block them.
                if (!wechatLoggedIn) {
                    true
                } else {
                    var currentUser = AppHelper.currentUser
                    if (currentUser == null) {
                        // Falls back to the stored JSON user, and a parse failure becomes null
                        // instead of an exception.
                        currentUser = runCatching {
                            JsonParser.getInstance().fromJson(
                                User::class.java,
                                AppSettings.getSetting("", "key_user_data") as String
                            )
                        }.getOrNull()
                    }

                    when {
                        currentUser == null || ApiClient.getCredentials().token.isEmpty() -> {
                            activity.uploadState?.dismiss()
                            true
                        }
                        // Only a user known to lack a bound phone gets a new bind dialog and
                        // false. A null user or a null flag falls through to true.
                        UserManager.getInstance().user?.isBindPhone == false -> {
                            activity.uploadState?.dismiss()
                            activity.uploadState = PermissionDialogHelper.showBindPhoneDialogWithDefaults(
                                activity, activity.lifecycle, null, 4
                            )
                            activity.uploadState?.show()
                            false
                        }
                        else -> {
                            activity.uploadState?.dismiss()
                            true
                        }
                    }
                }
            }

            else -> {
                activity.finish()
            }
        }
    }
}
