/*
 * Pairs a window-closing flag with a list of product entries.
 */
package io.belvinor.android.box.data

import androidx.annotation.Keep

@Keep
class GuideProductData(val canCloseWindow: Boolean, val products: List<ProductData>)
