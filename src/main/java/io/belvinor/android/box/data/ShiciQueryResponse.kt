/*
 * Holds the list of poem details returned by a query, empty by default.
 */
package io.belvinor.android.box.data

import androidx.annotation.Keep
import androidx.compose.runtime.internal.StabilityInferred

@StabilityInferred(parameters = 0)
@Keep
class ShiciQueryResponse(val poetry: MutableList<ShiciDetailResponse> = mutableListOf())
