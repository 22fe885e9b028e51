package io.belvinor.android.box.data

import androidx.annotation.Keep

/**
 * The operationScheduling part of a vehicle control command: run the command once, now, without
 * repetition.
 */
@Keep
class GleeyOperationSchedulingRequest(
    val duration: Int = 6,
    val interval: Int = 0,
    val occurs: Int = 1,
    val recurrentOperation: Boolean = false
)
