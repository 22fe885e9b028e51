/*
 * Pairs a store channel with prepay data of any type.
 */
package io.belvinor.android.box.data

import androidx.annotation.Keep
import app.links.StoreChannel

@Keep
class WidgetPayInfo(
    val provider: StoreChannel,
    val prepayData: Any,
)
