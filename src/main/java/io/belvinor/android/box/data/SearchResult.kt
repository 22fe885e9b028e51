/*
 * Holds an id, name and location, each defaulting to empty.
 */
package io.belvinor.android.box.data

import androidx.annotation.Keep

@Keep
data class SearchResult(
    val id: String = "",
    val name: String = "",
    val location: String = "",
)
