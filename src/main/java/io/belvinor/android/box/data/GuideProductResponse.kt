/*
 * Wraps one GuideProductData; it has no default, so data must always be passed.
 */
package io.belvinor.android.box.data

import androidx.annotation.Keep

@Keep
class GuideProductResponse(val data: GuideProductData)
