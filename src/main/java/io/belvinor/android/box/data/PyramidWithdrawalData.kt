/*
 * Withdrawal result whose status string drives three exact, case-sensitive checks.
 */
package io.belvinor.android.box.data

import androidx.annotation.Keep

@Keep
internal data class PyramidWithdrawalData(
    val withdrawAmount: Double,
    val withdrawMessage: String,
    val withdrawStatus: String
) {
    /**
     * PENDING counts as failure, and any status outside the four listed makes all three checks
     * false.
     */
    fun isFail() =
        withdrawStatus == "FAILURE" || withdrawStatus == "PENDING"

    fun isInProgress() =
        withdrawStatus == "IN_PROGRESS"

    fun isSuccess() =
        withdrawStatus == "SUCCESS"
}
