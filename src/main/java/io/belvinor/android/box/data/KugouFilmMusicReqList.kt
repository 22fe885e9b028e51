/*
 * Wraps a list of KugouFilmMusicItem entries, defaulting to an empty list.
 */
package io.belvinor.android.box.data

import androidx.annotation.Keep

@Keep
data class KugouFilmMusicReqList(
    val lists: List<KugouFilmMusicItem> = emptyList(),
)
