package io.belvinor.android.box.data

import androidx.annotation.Keep

/**
 * Same shape as VelroZaCategoriesSuccessResponse; data defaults to an empty list.
 */
@Keep
data class BluetoothCategoriesSuccessResponse(
    val data: List<String> = emptyList()
) : SuccessResponse()
