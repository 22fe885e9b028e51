/*
 * Serves as a callback for VipPurchaseMaskView, with caseIndex choosing the behaviour. Cases 0 and
 * 3, and any index not listed, expect a View and open the VIP purchase page from the mask's
 * context. Case 1 applies an explore entry item to the mask. Case 2 handles a User and either
 * shows the mask or requests the widget entry.
 */
package app.ui.base

import android.view.View
import app.birth.action.ExploreRepository
import app.widget4.WidgetHelper
import io.belvinor.android.box.data.ExploreDefaultEntryItemData
import io.belvinor.android.box.data.User
import io.belvinor.android.box.ui.base.VipPurchaseMaskView

class VipPurchaseMaskHandler(private val maskView: VipPurchaseMaskView,
    private val caseIndex: Int) : Function1<Any?, Unit> {
    override operator fun invoke(p1: Any?) {
        when(caseIndex) {
                    0 ->{
                        p1 as View
        WidgetHelper.openPurchaseVipPage(maskView.context, null)
                    }
                    1 ->{   VipPurchaseMaskView.applyEntry(maskView, p1 as
                    ExploreDefaultEntryItemData)
                    }
                    2 ->{
                        // The user may be null, which is handled the same way as a non-VIP user.
                        val user = p1 as User?
        // Non-VIP users only pass when the medium sentence item is a paid item
        if (user == null || !user.isVip) {
            val data = ExploreRepository.getInstance().findItem("sentence","medium","")
            if (data == null) {
                // Each missing link (no item, no config, no payment info, or an unpaid item) shows
                // the mask and returns before any entry request.
                maskView.isMaskShown = true
                return
            }
            val config = data.config
            if (config == null) {
                maskView.isMaskShown = true
                return
            }
            val paymentInfo = config.paymentInfo
            if (paymentInfo == null || !paymentInfo.isPaid) {
                maskView.isMaskShown = true
                return
            }
        }
                        // Reached directly by VIP users, and by other users only after every check
                        // above passes.
                        maskView.requestWidgetEntry(false)
        }
                    3 ->{
                        p1 as View
        WidgetHelper.openPurchaseVipPage(maskView.context, null)
                    }
                    else -> {  p1 as View
        WidgetHelper.openPurchaseVipPage(maskView.context, null) }
                }
    }

}
