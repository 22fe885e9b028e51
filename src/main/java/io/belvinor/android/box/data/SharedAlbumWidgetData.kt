/*
 * Wraps a latest-item response; unlike the response types, this class does not extend Response.
 */
package io.belvinor.android.box.data

import androidx.annotation.Keep
import androidx.compose.runtime.internal.StabilityInferred

@StabilityInferred(parameters = 0)
@Keep
class SharedAlbumWidgetData(
  val data: SharedAlbumLatestResponse = SharedAlbumLatestResponse()
)
