/*
 * Holds one song entry as four plain strings: song, cover, artist and createdAt.
 */
package app.sharemusic

data class ShareMusicPersonalContentData(
    val song: String,
    val cover: String,
    val artist: String,
    val createdAt: String
)
