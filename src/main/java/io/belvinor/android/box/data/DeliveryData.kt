/*
 * Wraps the list of DeliveryDataItem entries carried inside DeliveryResponse.
 */
package io.belvinor.android.box.data

import androidx.annotation.Keep

@Keep
data class DeliveryData(val list: List<DeliveryDataItem>)
