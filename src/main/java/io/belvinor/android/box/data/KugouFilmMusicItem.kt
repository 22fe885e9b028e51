/*
 * Holds one song entry; SerializedName maps Gson's capitalized JSON keys onto the fields, and
 * every field has a default for keys that are absent.
 */
package io.belvinor.android.box.data

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class KugouFilmMusicItem(
    @SerializedName("AlbumID") val albumID: String = "",
    @SerializedName("SongName") val songName: String = "",
    @SerializedName("SingerName") val singerName: String = "",
    @SerializedName("FileHash") val fileHash: String = "",
    @SerializedName("Duration") val duration: Long = 0L,
)
