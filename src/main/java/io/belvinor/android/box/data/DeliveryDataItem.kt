/*
 * One delivery record deriving display label and icon from order_status.
 */
package io.belvinor.android.box.data

import androidx.annotation.Keep
import com.bradalor.birth.R

@Keep
data class DeliveryDataItem(
    val delivery_brand_name: String,
    val order_status: String,
    val arrive_time: String?
) {
  val statusTitle: String
    get() {
      // Known codes map to Chinese labels; any other code, matched case-sensitively, gives an
      // empty string.
      return when (order_status) {
        "ORDER_RECEIVED" -> "待取件"
        "DEALING" -> "运输中"
        "RETURNED" -> "已退回"
        "REFUNDING" -> "退款中"
        "RECEIVED" -> "已签收"
        else -> ""
      }
    }

  val statusLogoRes: Int
    get() {
      // Only RECEIVED uses ic_delivered; every other code, even unknown, uses ic_shipping.
      return when (order_status) {
        "ORDER_RECEIVED", "DEALING", "RETURNED", "REFUNDING" -> R.drawable.ic_shipping
        "RECEIVED" -> R.drawable.ic_delivered
        else -> R.drawable.ic_shipping
      }
    }
}
