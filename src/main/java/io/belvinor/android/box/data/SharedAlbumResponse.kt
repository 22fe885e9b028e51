/*
 * Carries a mutable list of shared-album items, an unread count and a loadMoreKey that can be a
 * value of any type or null.
 */
package io.belvinor.android.box.data

import androidx.annotation.Keep
import androidx.compose.runtime.internal.StabilityInferred

@StabilityInferred(parameters = 0)
@Keep
class SharedAlbumResponse(
  val items: MutableList<SharedAlbumItemData> = mutableListOf(),
  val unreadCount: Int = 0,
  val loadMoreKey: Any? = null
) : Response()
