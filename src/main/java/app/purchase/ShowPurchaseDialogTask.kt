/*
 * Shows the single-purchase sheet for one product and runs the callback only when the purchase
 * result is true.
 */
package app.purchase

import androidx.appcompat.app.AppCompatActivity
import app.purchase.product.PurchaseProduct

class ShowPurchaseDialogTask(
    private val repository: PurchaseRepository,
    private val activity: AppCompatActivity,
    private val dialogData: PurchaseProduct,
    private val callback: () -> Unit
) {

    suspend fun run() {
        val isSubscribed = repository.showSinglePurchaseDialog(activity, dialogData)
        if (isSubscribed) {
            callback.invoke()
        }
    }
}
