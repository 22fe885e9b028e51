/*
 * Groups song items into one list, which is empty unless songs are supplied.
 */
package io.belvinor.android.box.data

import androidx.annotation.Keep

@Keep
data class FilmMusic(
    val songs: List<FilmMusicItem> = emptyList()
)
