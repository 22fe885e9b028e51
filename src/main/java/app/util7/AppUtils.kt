package app.util7

import app.client.ApiClient
import app.user.UserManager
import app.widget4.AppSettings

object AppUtils {

    /**
     * True for a logged-in VIP: the one user the reward ad is never offered to
     * (ExploreBottomBar.shouldShowRewardAd), checked with the same login / user / token / isVip
     * test the add and purchase paths use.
     */
    @JvmStatic
    fun isAdFree(): Boolean {
        val user = UserManager.getInstance().user
        return (AppSettings.getSetting(false, "key_user_wechat_is_login") as Boolean) &&
            AppHelper.getCurrentUser() != null &&
            ApiClient.getCredentials().token.isNotEmpty() &&
            user != null && user.isVip
    }
}
