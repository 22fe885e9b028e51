package io.belvinor.android.box.data

import androidx.annotation.Keep

/**
 * Every field has a default, so a no-argument constructor exists.
 */
@Keep
data class KugouFilmMusicItem(
    val AlbumID: String = "",
    val SongName: String = "",
    val SingerName: String = "",
    val FileHash: String = "",
    val Duration: Long = 0L,
)
