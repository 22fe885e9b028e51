/*
 * Pairs a singer id with a name, both defaulting to empty.
 */
package io.belvinor.android.box.data

import androidx.annotation.Keep

@Keep
data class QQFilmMusicSinger(val id: String = "", val name: String="")
