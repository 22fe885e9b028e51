/*
 * Implements a payment channel that asks the app backend to create a WeChat charge, hands the
 * returned prepay data to the WeChat SDK, and builds the row shown in the recharge-way picker.
 * createOrder first maps subscription product ids onto plain ones and posts the order. It then
 * copies the prepayData fields one to one into WechatPayInfo and calls launchPlatform, returning
 * the backend id and trade number only after that call comes back. Only the network step is
 * wrapped into ServiceException, so later failures propagate unchanged.
 */
package app.purchase

import android.content.Context
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import app.client.ApiClient
import app.net.awaitResponse
import app.errors.ServiceException
import com.bradalor.birth.R
import io.belvinor.android.box.data.WechatCreateChargeResponse
import io.belvinor.android.box.ui.vip.widget.RechargeWaySelectorView
import io.belvinor.android.pay.wechat.WechatPay
import io.belvinor.android.pay.wechat.WechatPayInfo

// Android: WeChat payment
class WechatPayChannel: PaymentHandler() {
    // Subscription product ids are charged under their plain product id
    val productMap = mapOf("VIP_YEARLY_SUB" to "VIP_YEARLY", "VIP_SEASONLY_SUB" to "VIP_SEASONLY", "VIP_MONTHLY_SUB" to "VIP_MONTHLY")

        override suspend fun createOrder(
            activity: AppCompatActivity,
            productId: String
        ): Pair<String, String> {
            // Ids missing from productMap pass through as they are: "VIP_YEARLY_SUB" is sent as
            // "VIP_YEARLY", while "VIP_YEARLY" stays "VIP_YEARLY".
            val backendProductId = productMap[productId] ?: productId
            // Only failures while creating the charge are reported as a service error
            val result = try {
                ApiClient.post(
                    "/v1/payment/create",
                    WechatCreateChargeResponse::class
                )
                    .addParam(backendProductId, "productId")
                    .addParam("WECHAT_PAY_APP", "provider")
                    .asFlow()
                    .awaitResponse<WechatCreateChargeResponse>()
            } catch (e: Throwable) {
                // Any Throwable is wrapped here, including coroutine cancellation, and is labelled
                // with the same name that getChannelName returns.
                throw ServiceException("WechatPay", e)
            }

            val wechatPayInfo = WechatPayInfo(
                sign = result.prepayData.sign,
                timestamp = result.prepayData.timestamp,
                partnerid = result.prepayData.partnerid,
                `package` = result.prepayData.`package`,
                appid = result.prepayData.appid,
                noncestr = result.prepayData.noncestr,
                prepayid = result.prepayData.prepayid
            )

            // The caller receives the id pair only after launchPlatform returns; the first element
            // is the backend charge id and the second is the trade number.
            launchPlatform(activity, WechatPay, wechatPayInfo)
            return result.id to result.tradeNo
        }

        /**
         * Each call builds a fresh selector row with the WeChat icon and subtitle. The casts throw
         * ClassCastException if the binding's closeImage and subtitleText are not an ImageView and
         * a TextView.
         */
        override fun createSelectorView(context: Context): RechargeWaySelectorView {
            val selectorView = RechargeWaySelectorView(context)
            val binding = selectorView.binding
            (binding.closeImage as ImageView).setImageResource(R.drawable.ic_wechat_pay)
            (binding.subtitleText as TextView).text = selectorView.context.getString(R.string.dialog_vip_buy_wechat)
            return selectorView
        }


    override fun getChannelName() = "WechatPay"
}
