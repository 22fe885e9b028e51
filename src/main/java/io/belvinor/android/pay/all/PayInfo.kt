/*
 * Pairs a payment channel with its prepay data, and is kept through code shrinking.
 */
package io.belvinor.android.pay.all

import androidx.annotation.Keep
import pay.channel.PayChannel

@Keep
class PayInfo(val provider: PayChannel, val prepayData: Any)
