/*
 * Wraps a list of ProductData items, kept intact through code shrinking.
 */
package io.belvinor.android.box.util.widget.hybrid

import androidx.annotation.Keep
import io.belvinor.android.box.data.ProductData

@Keep
data class HybridQueryProductPriceResponse(
  val products: List<ProductData>,
)
