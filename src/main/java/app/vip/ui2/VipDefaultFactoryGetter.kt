/*
 * Returns the purchase activity's default ViewModel provider factory on each call.
 */
package app.vip.ui2

import io.belvinor.android.box.ui.vip.PurchaseVipActivity

public /* synthetic */ class VipDefaultFactoryGetter(private val activity: PurchaseVipActivity) :
    () -> Any? {
    override fun invoke(): Any? = activity.defaultViewModelProviderFactory
}
