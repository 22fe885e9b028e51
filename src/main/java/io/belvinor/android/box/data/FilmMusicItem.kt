/*
 * Describes one song; every field defaults to empty, or to zero for duration.
 */
package io.belvinor.android.box.data

import androidx.annotation.Keep

@Keep
data class FilmMusicItem(
    val id: String = "",
    val name: String = "",
    val duration: Long = 0,
    val artists: List<FilmMusicArtists> = emptyList(),
    val coverImgUrl: String = ""
)
