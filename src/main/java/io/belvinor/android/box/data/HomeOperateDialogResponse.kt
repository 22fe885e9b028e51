/*
 * Wraps popup entries in a SuccessResponse; the list defaults to empty.
 */
package io.belvinor.android.box.data

import androidx.annotation.Keep

@Keep
data class HomeOperateDialogResponse(
    val data: List<HomeOperateDialogInfo> = emptyList()
) : SuccessResponse()
