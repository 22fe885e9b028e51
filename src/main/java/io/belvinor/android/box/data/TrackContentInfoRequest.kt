/*
 * Bundles content, title, id and url for a tracking request, each defaulting to an empty string.
 */
package io.belvinor.android.box.data

import androidx.annotation.Keep
import androidx.compose.runtime.internal.StabilityInferred

@StabilityInferred(parameters = 1)
@Keep
class TrackContentInfoRequest(
  val content: String = "",
  val title: String = "",
  val id: String = "",
  val url: String = ""
)
