/*
 * Runs a provider payment as a suspend call and reports the outcome through two callbacks instead
 * of returning a result or throwing.
 */
package app.hybrid.handler

import androidx.appcompat.app.AppCompatActivity

import app.purchase.PurchaseCancelledException
import app.purchase.PurchaseRepository

import io.belvinor.android.box.data.WidgetPayInfo

suspend fun payLogin(
    viewModelHolder: HybridDispatchAction,
    activity: AppCompatActivity,
    payInfo: WidgetPayInfo,
    onSuccess: PayResultCallback,
    onError: PayResultCallback
) {
    try {
        val repository: PurchaseRepository = viewModelHolder.viewModel
        repository.payWithProvider(activity, payInfo)
        onSuccess.invoke(true)
    } catch (e: PurchaseCancelledException) {
        onSuccess.invoke(false)
    } catch (e: Throwable) {
        onError.invoke(e.message ?: "")
    }
}
