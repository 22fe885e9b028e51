/*
 * Holds one shared-music widget record: song, artist, cover, share reference, user, creation time
 * and code, all nullable except id.
 */
package app.widget.data

import io.belvinor.android.box.data.User

data class ShareMusicWidgetDbData(
        val id: Int,
        val song: String?,
        val artist: String?,
        val cover: String?,
        val shareRef: String?,
        val user: User?,
        val createdAt: String?,
        val code: String?,
)
