package io.belvinor.android.box.data

import androidx.annotation.Keep

/**
 * Songs found by a cloud music search, matched against the playing song by name, first artist and
 * duration.
 */
@Keep
data class OfficialCloudFilmMusicResponse(
    val records: List<FilmMusicItem> = emptyList(),
)
