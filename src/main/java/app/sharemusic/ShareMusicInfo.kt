/*
 * Holds one shared song's title, artist, optional cover and share reference, and duration.
 */
package app.sharemusic

data class ShareMusicInfo(
    val song: String,
    val artist: String,
    val cover: String?,
    val shareRef: String?,
    val duration: Long
) {
    /**
     * The printed label is ShareMusicData, not this class's name.
     */
    override fun toString(): String =
        "ShareMusicData(song=$song, artist=$artist, cover=$cover, shareRef=$shareRef, duration=$duration)"
}
