/*
 * One search result entry. Every field has a default, so it can be built empty; createdAt defaults
 * to the time of construction.
 */
package io.belvinor.android.box.data

import androidx.annotation.Keep
import java.util.Date

@Keep
data class SearchResultDataItem(
    var id: String = "",
    var title: String = "",
    var key: String = "",
    var subtitle: String = "",
    val createdAt: Date = Date(),
    var audioUrl: String = "",
    val photoUrl: String = "",
    val shareText: String = "",
    val publisher: User? = null
)
