/*
 * Holds a list of users and a flag for new friend requests, and either may be null.
 */
package io.belvinor.android.box.data

import androidx.annotation.Keep

@Keep
data class ShareFriendsResponse(
    val data: List<User>?,
    val hasNewFriendsRequest: Boolean?
)
