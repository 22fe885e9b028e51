/*
 * Wraps one HitokotoData entry, defaulting to an all-empty one.
 */
package io.belvinor.android.box.data

import androidx.annotation.Keep

@Keep
class HitokotoResponse(val entry: HitokotoData = HitokotoData())
