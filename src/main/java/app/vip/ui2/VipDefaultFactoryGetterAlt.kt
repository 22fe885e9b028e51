/*
 * Supplies the activity's defaultViewModelProviderFactory, read again on every invoke.
 */
package app.vip.ui2

import io.belvinor.android.box.ui.vip.PurchaseVipActivity

public /* synthetic */ class VipDefaultFactoryGetterAlt(private val activity: PurchaseVipActivity) :
    () -> Any? {
    override fun invoke(): Any? = activity.defaultViewModelProviderFactory
}
