/*
 * Pairs a client id with a redirect URI; both values are required and have no defaults.
 */
package io.belvinor.android.box.data

import androidx.annotation.Keep
import androidx.compose.runtime.internal.StabilityInferred

@StabilityInferred(parameters = 1)
@Keep
data class TaobaoInfo(val clientId: String, val redirectUri: String)
