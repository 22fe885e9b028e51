/*
 * Holds lyric text as one string, which is empty by default.
 */
package io.belvinor.android.box.data

import androidx.annotation.Keep

@Keep
data class FilmMusicLrc(
    val lyric: String = ""
)
