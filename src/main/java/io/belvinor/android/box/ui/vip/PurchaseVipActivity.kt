/*
 * Hosts the VIP purchase screen as a Compose activity. Intent extras pick the page type: the
 * lifetime flag first, then the guide flag, then the default new page. onCreate records a view
 * counter and timestamps in AppSettings and copies the "ref" extra onto the page ViewModel. It
 * then makes sure the shared UserLiveData singleton exists, observes it, and only after that sets
 * the Compose content.
 */
package io.belvinor.android.box.ui.vip

import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import app.widget4.AppSettings
import common.initStatusBar
import io.belvinor.android.box.base.BaseActivity
import page.PageType
import app.user.UserLiveData
import app.data.result.VipPageViewModel
import app.data.result.VipViewModel
import app.track.EventReporter
import app.vip.ui2.PurchaseVipHandler
import app.vip.ui2.PurchaseVipLambda
import androidx.compose.runtime.currentComposer

class PurchaseVipActivity :
    BaseActivity() {

    /**
     * Its ref is filled in onCreate from the "ref" extra, so it stays null when the launching
     * intent carries no such extra.
     */
    val purchaseViewModel by viewModels<VipPageViewModel>()

    private val guideViewModel by viewModels<VipViewModel>()

    /**
     * This re-reads the intent on every access and is false when the extra is absent.
     */
    val isLifeTimePurchase: Boolean
        get() = intent.getBooleanExtra(KEY_LIFE_TIME_PURCHASE, false)

    /**
     * The lifetime check comes first, so an intent with both extras set yields
     * LIFETIME_VIP_PURCHASE.
     */
    override fun getLargeStyle(): PageType =
        when {
            isLifeTimePurchase -> PageType.LIFETIME_VIP_PURCHASE
            intent.getBooleanExtra(IS_FROM_GUIDE, false) -> // 是否是引导付费页
                PageType.GUIDE_VIP_PURCHASE
            else -> PageType.VIP_PURCHASE_NEW
        }

    override fun isTransparentStatusBar(): Boolean = true

    /**
     * Each invocation builds a fresh PurchaseVipHandler of kind 1 and hands it the reporter.
     */
    override fun getConfigureAction(): Function1<EventReporter, Unit> =
        { reporter -> PurchaseVipHandler(this, 1).invoke(reporter) }
    

    companion object {
        // 仅用于标记 lifetime 购买
        private const val KEY_LIFE_TIME_PURCHASE = "to_life_purchase"
        private const val IS_FROM_GUIDE = "from_guide"
    }

    override fun handleBack() {
        when {
            isLifeTimePurchase -> super.handleBack()
            else -> super.handleBack()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initStatusBar(this)
        if (isLifeTimePurchase) {
            AppSettings.put("key_can_show_life_purchase", true)
        }
        // This is a read-increment-write with a default of 0, so the first visit stores 1 and a
        // stored 2 becomes 3.
        AppSettings.put(
            "key_need_show_user_star_comment_dialog_for_new_user_view_vip_count",
            AppSettings.get(0, "key_need_show_user_star_comment_dialog_for_new_user_view_vip_count") + 1
        )
        // The value is wall-clock epoch milliseconds, taken on every creation, including
        // recreation after a configuration change.
        AppSettings.put("key_purchase_vip_shown_time", System.currentTimeMillis())
        purchaseViewModel.ref = intent.getStringExtra("ref")
        // 在此处创建 guide 的 ViewModel
        guideViewModel
        intent.getStringExtra("ref")
        // 单例 LiveData，首次使用时创建
        var userLiveData = UserLiveData.instance
        if (userLiveData == null) {
            userLiveData = UserLiveData()
            UserLiveData.instance = userLiveData
        }
        // Each user emission goes to PurchaseVipHandler kind 0: a VIP user leaves for the VIP page,
        // another signed-in user gets the products fetched again.
        userLiveData.observe(this) { PurchaseVipHandler(this, 0).invoke(it) }
        if (isLifeTimePurchase) {
            // This timestamp is written only for lifetime entries, alongside the
            // key_can_show_life_purchase flag set above.
            AppSettings.put("key_last_to_purchase_time", System.currentTimeMillis())
        }
        // Content is set last, so the composition starts after the ViewModels, the ref and the
        // user observer are in place.
        setContent { PurchaseVipLambda(this, 1).invoke(currentComposer, 0) }
    }
}
