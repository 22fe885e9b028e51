package shared

import app.widget4.JsonUtils
import io.belvinor.android.box.data.FilmMusicLrc
import io.belvinor.android.box.data.OfficialCloudFilmMusicResponse

/**
 * Turns a raw response body into its data class; [kind] picks which. Kind 14 is the cloud music
 * song search (PermissionDialogHelper.searchSong), read as an OfficialCloudFilmMusicResponse.
 */
class SongResponseMapper(private val kind: Int) : (Any?) -> Any? {

    override fun invoke(body: Any?): Any? = when (kind) {
        14 -> JsonUtils.fromJsonType(body as String, OfficialCloudFilmMusicResponse::class.java) as OfficialCloudFilmMusicResponse
        // Kind 11 is the cloud music lyric request (LyricFetchFunction 4), read as a FilmMusicLrc.
        11 -> JsonUtils.fromJsonType(body as String, FilmMusicLrc::class.java) as FilmMusicLrc
        else -> throw IllegalArgumentException("SongResponseMapper has no case $kind")
    }
}
