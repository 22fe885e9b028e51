package io.belvinor.android.box.data

import androidx.annotation.Keep

/**
 * One song of a Migu music search result; lyricUrl is where its lyric text is fetched from.
 */
@Keep
data class MiguFilmMusicItem(
    val songName: String = "",
    val singer: String = "",
    val duration: Long = 0L,
    val lyricUrl: String = "",
)
