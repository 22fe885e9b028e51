/*
 * Wraps the lyric holder, defaulting to one with empty lyric text.
 */
package io.belvinor.android.box.data

import androidx.annotation.Keep

@Keep
data class FilmMusicLyricResponse(
    val lrc: FilmMusicLrc = FilmMusicLrc()
)
