/*
 * Returns the purchase activity's view model store for kinds 0 and 2, and its default creation
 * extras for any other kind.
 */
package app.vip.ui2

import io.belvinor.android.box.ui.vip.PurchaseVipActivity

public /* synthetic */ class VipViewModelStoreGetter(
    private val activity: PurchaseVipActivity,
    private val kind: Int
) : () -> Any? {
    override fun invoke(): Any? = when (kind) {
        0 -> activity.viewModelStore
        1 -> activity.defaultViewModelCreationExtras
        2 -> activity.viewModelStore
        else -> activity.defaultViewModelCreationExtras
    }
}
