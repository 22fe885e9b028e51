/*
 * Holds one lyrics string, empty when no value is supplied.
 */
package io.belvinor.android.box.data

import androidx.annotation.Keep

@Keep
data class KugouFilmMusicLrc(
    val lyrics: String = "",
)
