/*
 * Nests one widget payload under medium, and it must be supplied.
 */
package io.belvinor.android.box.data

import androidx.annotation.Keep

@Keep
data class FridayWidgetPayloadWrapper(
    val medium: FridayWidgetPayload
)
