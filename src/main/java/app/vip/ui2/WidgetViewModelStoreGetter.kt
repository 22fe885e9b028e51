/*
 * Gives the widget purchase activity's view model store for kind 0, and its default creation
 * extras for any other kind.
 */
package app.vip.ui2

import io.belvinor.android.box.ui.vip.PurchaseWidgetActivity

public /* synthetic */ class WidgetViewModelStoreGetter(
    private val activity: PurchaseWidgetActivity,
    private val kind: Int
) : () -> Any? {
    override fun invoke(): Any? = when (kind) {
        0 -> activity.viewModelStore
        else -> activity.defaultViewModelCreationExtras
    }
}
