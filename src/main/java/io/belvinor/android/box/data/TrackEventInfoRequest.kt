/*
 * Bundles an event, an action and a page name for a tracking request, all defaulting to empty.
 */
package io.belvinor.android.box.data

import androidx.annotation.Keep
import androidx.compose.runtime.internal.StabilityInferred

@StabilityInferred(parameters = 1)
@Keep
class TrackEventInfoRequest(
  val event: String = "",
  val action: String = "",
  val page_name: String = ""
)
