/*
 * Describes one song entry; every field has a default, so absent values become empty or zero.
 */
package io.belvinor.android.box.data

import androidx.annotation.Keep

@Keep
data class QQFilmMusicItem(
 val songmid: String = "",
  val songname: String = "",
  val interval: Long = 0L,
  val albumid: Long = 0L,
  val singer: List<QQFilmMusicSinger> = emptyList()
)
