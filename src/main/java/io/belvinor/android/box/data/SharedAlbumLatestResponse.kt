/*
 * Wraps a single shared-album item, which defaults to an item built entirely from default values.
 */
package io.belvinor.android.box.data

import androidx.annotation.Keep
import androidx.compose.runtime.internal.StabilityInferred

@StabilityInferred(parameters = 0)
@Keep
class SharedAlbumLatestResponse(
  val item: SharedAlbumItemData = SharedAlbumItemData()
) : Response()
