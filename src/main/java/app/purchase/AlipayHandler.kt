/*
 * Supplies the Alipay channel to the shared payment flow: it builds the selector row with the
 * Alipay icon and label, asks the server to create a charge for the product, hands the returned
 * order info to the Alipay platform, and returns the identifiers that PaymentHandler.pay uses
 * next.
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
import io.belvinor.android.box.data.AliCreateChargeResponse
import io.belvinor.android.box.ui.vip.widget.RechargeWaySelectorView
import io.belvinor.android.pay.ali.AliPayInfo
import pay.alipay.AliPayChannel

class AlipayHandler : PaymentHandler() {
    override fun getChannelName() = "Alipay"
    override fun createSelectorView(context: Context): RechargeWaySelectorView {
        return RechargeWaySelectorView(context).apply {
            (binding.closeImage as ImageView).setImageResource(R.drawable.ic_alipay)
            (binding.subtitleText as TextView)
                .text = this.context.getString(R.string.dialog_vip_buy_ali)
        }
    }

    override suspend fun createOrder(activity: AppCompatActivity, productId: String): Pair<*, *> {
        val result = kotlin.runCatching {
            ApiClient.defaultClient
                .newListRequest(AliCreateChargeResponse::class.java, "/v1/payment/create")
                .addParam(productId, "productId")
                .addParam("ALIPAY_APP", "provider")
                .asFlow()
                .awaitResponse<AliCreateChargeResponse>()
        }.getOrElse { throw ServiceException(getChannelName(), it) }
        val orderInfo = AliPayInfo(result.prepayData.orderInfo)
        launchPlatform(activity, AliPayChannel, orderInfo)
        // Order matters: pay casts both items to String, and waitForPayment polls with the first
        // one.
        return Pair(result.id, result.tradeNo)
    }
}
