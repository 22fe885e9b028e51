/*
 * Holds the shared steps of a purchase through one payment channel. pay reads the product payload
 * and has the concrete handler create an order, which opens the payment app through
 * launchPlatform. It then polls the server with waitForPayment until the payment is final and
 * returns the trade number. Subclasses supply the channel name, the selector view and the order
 * creation.
 */
package app.purchase

import android.app.Activity
import android.content.Context
import androidx.activity.ComponentActivity
import androidx.appcompat.app.AppCompatActivity
import app.accessibility.PlatformException
import app.client.ApiClient
import app.net.awaitResponse
import app.data.store.PermissionDialogHelper
import app.errors.ServiceException
import app.purchase.product.PurchaseProduct
import app.widget4.DeviceUtils
import io.belvinor.android.box.data.PayStatusResponse
import io.belvinor.android.box.ui.vip.widget.RechargeWaySelectorView
import java.util.concurrent.TimeUnit
import kotlin.coroutines.resumeWithException
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.delay

abstract class PaymentHandler {

    abstract fun getChannelName(): String
    abstract fun createSelectorView(context: Context): RechargeWaySelectorView
    abstract suspend fun createOrder(activity: AppCompatActivity, productId: String): Pair<*, *>

    suspend fun launchPlatform(activity: ComponentActivity,
                               platform: PermissionDialogHelper, orderInfo: Any?) {
        // Suspends until the platform helper resumes the continuation it receives; if the platform
        // is not supported, the call fails at once with PlatformException.
        return suspendCoroutine {
            if (platform.isSupported(activity)) {
                platform.handlePermission(activity, orderInfo, it)
            } else {
                it.resumeWithException(PlatformException(platform, "APP未安装"))
            }
        }
    }

    // Polls the payment status until it is final or the attempts run out
    suspend fun waitForPayment(id: String) {
        // At most 25 tries, each bounded by a 5 second timeout plus a 300 ms pause, so the worst
        // case is about 25 × 5.3 s ≈ 132 s before the timeout error.
        repeat(25) {
            val response = kotlin.runCatching {
                ApiClient.defaultClient
                    .newRequest(PayStatusResponse::class.java, "/v1/payment/get")
                    .addParam(id, "id")
                    .asFlow()
                    .timeout(5, TimeUnit.SECONDS)
                    .awaitResponse<PayStatusResponse>()
            }.getOrNull()
            // A failed or timed-out request gives null and just uses up one try; statuses other
            // than the three checked keep the loop polling.
            if (response != null) {
                val status = response.status.lowercase()
                when (status) {
                    "complete" -> return
                    "refunded", "closed" -> throw ServiceException(getChannelName(), status)
                }
            }
            delay(300)
        }
        throw ServiceException(getChannelName(), "timeout")
    }

    companion object {

        @JvmStatic
        suspend fun pay(activity: Activity, handler: PaymentHandler, product: PurchaseProduct): String {
            val payload = product.payload ?: throw ServiceException(
                handler.getChannelName(), IllegalArgumentException("invalid payload: ${product.payload}"))
            // Throws if DeviceUtils.getActivity yields null or something that is not an
            // AppCompatActivity.
            val orderInfo =
                handler.createOrder((DeviceUtils.getActivity(activity) as AppCompatActivity?)!!, payload)
            val orderId = orderInfo.first as String
            val tradeNo = orderInfo.second as String
            handler.waitForPayment(orderId)
            return tradeNo
        }
    }
}
