/*
 * Runs on every activity start and may open the VIP purchase page with a to_life_purchase flag. It
 * skips a logged-in VIP user, the excluded screens and pages showing the agreement or privacy URL.
 * It also skips when fewer days than the configured interval have passed since the stored last
 * purchase time.
 */
package app.vip.ui2

import android.app.Activity
import android.util.Log
import app.bundle.bundleOf
import app.client.ApiClient
import app.links.WebUrls
import app.lifecycle.ActivityLifecycleListener
import app.user.UserManager
import app.util7.AppHelper
import app.widget4.AppSettings
import app.widget4.DeviceUtils
import app.widget4.WidgetHelper
import io.belvinor.android.box.main.AgreementActivity
import io.belvinor.android.box.main.SplashActivity
import io.belvinor.android.box.ui.LoginActivity
import io.belvinor.android.box.ui.guide.FeatureGalleryActivity
import io.belvinor.android.box.ui.vip.PurchaseVipActivity
import java.util.Date
import java.util.concurrent.TimeUnit

object LifePurchaseCallbacks : ActivityLifecycleListener {
    override fun onActivityStarted(activity: Activity) {
        val userManager = UserManager.getInstance()
        val isKeepLoginEnable = AppSettings.get(false, "key_user_wechat_is_login")
        // The early return needs the login setting, a current user, a non-empty token and a VIP
        // user all at once; if any piece is missing, the checks below run.
        if (isKeepLoginEnable) {
            val currentUser = AppHelper.getCurrentUser()
            if (currentUser != null && ApiClient.getCredentials().token.isNotEmpty()) {
                val user = userManager.user
                if (user?.isVip == true && ApiClient.getCredentials().token.isNotEmpty() && AppHelper.getCurrentUser() != null) {
                    // If user is already a VIP, do nothing.
                    return
                }
            }
        }

        // Purchase, splash, agreement, gallery and login screens, and any page opened with the
        // agreement or privacy URL in its url extra, never trigger the prompt.
        if (activity !is PurchaseVipActivity &&
            activity !is SplashActivity &&
            activity !is AgreementActivity &&
            activity !is FeatureGalleryActivity &&
            activity !is LoginActivity &&
            activity.intent?.getStringExtra("url") != WebUrls.birthAgreementUrl() &&
            (activity.intent?.getStringExtra("url") ?: null) != WebUrls.birthPrivacyUrl()
        ) {
            val canShowPurchase = AppSettings.get<Boolean>(false, "key_can_show_life_purchase")
            Log.d("wtf->", "canShow=" + canShowPurchase + " " + WidgetHelper.isInstalledWithinDay(activity))
            // Either the stored flag allows the prompt, or isInstalledWithinDay returns false.
            if (canShowPurchase || !WidgetHelper.isInstalledWithinDay(activity)) {
                val lastPurchaseDate = DeviceUtils.startOfDay(AppSettings.get<Long>(0L, "key_last_to_purchase_time"))
                val todayMidTime = DeviceUtils.startOfDay(Date().time)
                // toDays truncates, so a gap of 1.9 days' worth of milliseconds counts as 1 day.
                val daysDiff = TimeUnit.MILLISECONDS.toDays(todayMidTime - lastPurchaseDate)
                Log.d("wtf->", "lastToPurchaseTime=" + lastPurchaseDate + " diffDays=" + daysDiff + " activity=" + activity)
                // The interval defaults to 1 day when unset, so a gap of 0 days never opens the
                // page. Nothing here updates the stored last time.
                if (daysDiff >= AppSettings.get<Int>(1, "key_to_life_purchase_interval_days")) {
                    WidgetHelper.openPurchaseVipPage(activity, bundleOf("to_life_purchase" to true))
                }
            }
        }
    }
}
