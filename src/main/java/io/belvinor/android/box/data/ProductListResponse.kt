package io.belvinor.android.box.data

import androidx.annotation.Keep

/**
 * The product list the payment endpoints answer with.
 */
@Keep
class ProductListResponse(val data: List<ProductData>)
