/*
 * Room entity for one log row; ts is epoch milliseconds, and extras holds a JSON object string.
 */
package app.uploadlog

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity
data class UploadLog(
    @PrimaryKey val id: Long,
    val content: String?,
    val error: String?,
    val level: String,
    val tag: String,
    val ts: Long,
    val extras: String?
)
