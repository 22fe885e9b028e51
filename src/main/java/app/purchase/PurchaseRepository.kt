/*
 * Wraps the payment product endpoints and the purchase sheets behind suspend functions, turning
 * server ProductData into PurchaseProduct through buildProductInfo. The fetch methods differ in
 * how they fail: some throw the network error, fetchVipDiscountProduct swallows every error as
 * null, and fetchBeforeLoginProducts drops only the products that fail to convert.
 * showSinglePurchaseDialog builds two payment options for one product and hands them to
 * showPurchaseDialog, which suspends on a bottom sheet and then passes the chosen handler to
 * purchaseProduct. payWithProvider suspends until the Alipay or WeChat SDK resumes the
 * continuation it is given.
 */
package app.purchase

import app.birth.action.ActionHandler
import pay.alipay.AliPayChannel
import android.app.Activity
import androidx.appcompat.app.AppCompatActivity
import app.client.ApiClient
import app.errors.purchaseProduct
import app.dialog.BottomSheetPanel
import app.dialog.DialogHolder
import kotlin.coroutines.resumeWithException
import app.payment.PurchasePaymentConfig
import com.bradalor.birth.R
import com.google.gson.Gson
import io.belvinor.android.box.data.ExploreItemData
import io.belvinor.android.box.data.GuideProductData
import io.belvinor.android.box.data.GuideProductResponse
import io.belvinor.android.box.data.ProductData
import io.belvinor.android.box.data.ProductListResponse
import io.belvinor.android.box.data.WidgetPayInfo
import io.belvinor.android.box.pay.ui.PurchasePaymentsView
import io.belvinor.android.pay.ali.AliPayInfo
import io.belvinor.android.pay.all.PayInfo
import io.belvinor.android.pay.wechat.WechatPay
import io.belvinor.android.pay.wechat.WechatPayInfo
import app.birth.util.buildProductInfo
import app.net.awaitResponse
import pay.channel.PayChannel as ChannelType
import app.accessibility.PlatformException as AppNotInstalled
import app.links.StoreChannel as PaymentProvider
import app.purchase.product.PurchaseProduct
import app.drink.Callback2 as PaymentTip
import app.util7.AppHelper
import app.accessibility.PlatformException
import app.widget4.DeviceUtils
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

class PurchaseRepository {

    /**
     * Returns null when the item carries no one-time product; otherwise the product is converted
     * like any other.
     */
    fun mapOnceProduct(data: ExploreItemData<*>): PurchaseProduct? {
        val product = data.onceProduct() ?: return null
        return buildProductInfo(product)
    }

    suspend fun showPurchaseDialog(
        activity: Activity,
        preselected: PurchaseProduct,
        options: List<PurchasePaymentConfig>,
        selectedIndex: Int
    ): Boolean {
        // Suspends until a payment option is picked or the sheet is dismissed
        val choice = suspendCancellableCoroutine<PaymentHandler?> { safeSelection ->
            val purchasePaymentsView = PurchasePaymentsView(activity, options, selectedIndex)
            val config = DialogHolder()
            config.view = purchasePaymentsView
            val holder = BottomSheetPanel(activity, config)
            purchasePaymentsView.callback = { selected: PaymentHandler? ->
                if (safeSelection.isActive) safeSelection.resume(selected)
                holder.dismiss()
            }

            holder.setDismissListener {
                if (safeSelection.isActive) {
                    safeSelection.resume(null)
                }
            }
            // If the calling coroutine is cancelled while the sheet is open, the sheet is closed
            // so it does not outlive the call.
            safeSelection.invokeOnCancellation {
                holder.dismiss()
            }
            holder.show()
        } ?: return false
        return purchaseProduct(activity, choice, preselected)
    }

    suspend fun fetchVipDiscountProduct(): PurchaseProduct? {
        // Any failure, whether network, parsing or conversion, becomes null; the return inside the
        // inline runCatching leaves the whole function when the list is empty.
        return runCatching {
            val response = ApiClient.getRequest(
                ProductListResponse::class.java,
                "/v1/payment/products/vip/discount"
            )
                .asFlow()
                .awaitResponse<ProductListResponse>()

            val product = response.data.firstOrNull() ?: return null
            buildProductInfo(product)
        }.getOrNull()
    }

    suspend fun fetchBeforeLoginProducts(): Pair<List<PurchaseProduct>, Boolean> {
        // A network failure here is thrown to the caller; only the per-product conversion below is
        // guarded.
        val response: GuideProductData = ApiClient.getRequest(
            GuideProductResponse::class.java,
            "/v1/payment/products/beforeLogin"
        )
            .asFlow()
            .awaitResponse<GuideProductResponse>()
            .data

        val products = response.products
        val canCloseWindow = response.canCloseWindow

        val parts = ArrayList<PurchaseProduct>()
        val iterator = products.iterator()

        // For example, three products where the second throws in buildProductInfo yield a list of
        // two, in server order, paired with the server's canCloseWindow flag.
        while (iterator.hasNext()) {
            val productData = iterator.next()

            // Products that fail to convert are skipped
            val result = try {
                Result.success(buildProductInfo(productData))
            } catch (e: Throwable) {
                Result.failure(e)
            }

            val purchaseProduct = result.getOrNull()

            if (purchaseProduct != null) {
                parts.add(purchaseProduct)
            }
        }

        return Pair(parts, canCloseWindow)
    }

    suspend fun fetchVipLifeProduct(): PurchaseProduct? {
        val request = ApiClient.getRequest(
            ProductListResponse::class.java,
            "/v1/payment/products/list"
        )
        request.addParam("vip", "category")

        // Only the first entry with productId VIP_LIFE is used; the result is null when none is
        // present.
        val product =
            request.asFlow().awaitResponse<ProductListResponse>().data.firstOrNull { it.productId == "VIP_LIFE" } ?: return null

        return buildProductInfo(product)
    }

    suspend fun showSinglePurchaseDialog(activity: Activity, product: PurchaseProduct): Boolean {
        // Both options share every field and differ only in the payment handler, so the sheet
        // shows the same product text for either channel.
        val option = PurchasePaymentConfig(
            WechatPayChannel(),
            activity.getString(R.string.dialog_buy_vip_single_purchase_title),
            activity.getString(R.string.dialog_buy_single_subtitle_content),
            product.name + activity.getString(R.string.text_widget),
            PaymentTip(7, activity, product),
            product.currency,
            product.formatAmount(),
            activity.getString(R.string.text_vip_time_life),
            ActionHandler(activity, 3),
            false
        )
        return showPurchaseDialog(
            activity = activity,
            preselected = product,
            options = listOf(option, option.copy(payment = AlipayHandler())),
            selectedIndex = when {
                // A product with a positive discount opens with the second (AlipayHandler) option
                // preselected; otherwise the first option is selected.
                product.discount > 0 -> 1
                else -> 0
            }
        )
    }

    suspend fun fetchVipProducts(): List<PurchaseProduct> {
        val data = ApiClient.getRequest(
            ProductListResponse::class.java,
            "/v1/payment/products/vip/list"
        )
            .asFlow()
            .awaitResponse<ProductListResponse>()
            .data

        val parts = data.map { buildProductInfo(it) }
        // An empty VIP list is reported as a PlatformException rather than returned, so callers
        // never receive an empty result.
        if (parts.isEmpty()) {
            throw PlatformException()
        } else {
            return parts
        }
    }

    suspend fun payWithProvider(activity: Activity, info: WidgetPayInfo) {
        val host = DeviceUtils.findActivity(activity) as AppCompatActivity?
        val channelType: ChannelType
        // Any provider other than ALIPAY_APP is sent through the WeChat app channel.
        if (info.provider == PaymentProvider.ALIPAY_APP) {
            channelType = ChannelType.ALIPAY_APP
        } else {
            channelType = ChannelType.WECHAT_PAY_APP
        }
        suspendCoroutine<Unit> { continuation ->
            val payActivity = host!!
            val payInfo = PayInfo(channelType, info.prepayData)
            val payCallback = continuation
            // Dispatch is by enum position, so it depends on ChannelType declaring the Alipay
            // constant at index 0 and the WeChat constant at index 1.
            when (payInfo.provider.ordinal) {
                0 -> {
                    val aliPay = AliPayChannel
                    val aliPayInfo =
                        Gson().fromJson(Gson().toJson(payInfo.prepayData).trim(), AliPayInfo::class.java)
                    aliPay.handlePermission(payActivity, aliPayInfo, payCallback)
                }

                1 -> {
                    val wechatPay = WechatPay
                    val wechatPayInfo =
                        Gson().fromJson(Gson().toJson(payInfo.prepayData).trim(), WechatPayInfo::class.java)
                    if (wechatPay.isSupported(payActivity)) {
                        wechatPay.handlePermission(payActivity, wechatPayInfo, payCallback)
                    } else {
                        // When WeChat is not supported on the device, the call ends with this
                        // exception instead of opening the SDK.
                        payCallback.resumeWithException(AppNotInstalled(wechatPay, "APP\u672a\u5b89\u88c5"))
                    }
                }
            }
        }
    }

    suspend fun fetchProductsByCategory(category: String): List<ProductData> {
        // Returns the raw ProductData list for the category, without conversion or filtering.
        return ApiClient.getRequest(ProductListResponse::class.java, "/v1/payment/products/list").apply {
            addParam(category, "category")
        }.asFlow().awaitResponse<ProductListResponse>().data
    }
}
