/*
 * Wraps a song collection under result, defaulting to an empty collection.
 */
package io.belvinor.android.box.data

import androidx.annotation.Keep

@Keep
data class FilmMusicResponse(
    val result: FilmMusic = FilmMusic()
)
