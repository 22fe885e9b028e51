package app.standby

import app.hybrid.handler.HybridActionHandler

/**
 * The bridge's bluetooth-popup use: [hybridApiResult] is the popup code and [hybridCallResult] its
 * ref. With [directRun] the popup opens at once, otherwise it goes through the unlock flow first.
 */
internal fun HybridActionHandler.runOrRequestPermission(
    hybridApiResult: String,
    hybridCallResult: String,
    directRun: Boolean
): Unit = HybridActionHandler.runOrRequestPermission(this, hybridApiResult, hybridCallResult, !directRun)
