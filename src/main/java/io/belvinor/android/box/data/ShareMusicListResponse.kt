/*
 * One page of shared songs, with a status code and a key for loading more.
 */
package io.belvinor.android.box.data

import androidx.annotation.Keep

@Keep
data class ShareMusicListResponse(
    val code: String?,
    val data: List<ShareMusicData>?,
    val loadMoreKey: String?
)
