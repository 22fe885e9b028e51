package io.belvinor.android.box.data

import androidx.annotation.Keep

/**
 * Open states use "0" for closed; lock states use "1" for locked.
 */
@Keep
class LynkcoDrivingSafetyStatus(
    val engineHoodOpenStatus: String = "",
    val trunkOpenStatus: String = "",
    val doorOpenStatusDriver: String = "",
    val doorOpenStatusPassenger: String = "",
    val doorOpenStatusDriverRear: String = "",
    val doorOpenStatusPassengerRear: String = "",
    val doorLockStatusDriver: String = "",
    val doorLockStatusPassenger: String = "",
    val doorLockStatusDriverRear: String = "",
    val doorLockStatusPassengerRear: String = ""
)
