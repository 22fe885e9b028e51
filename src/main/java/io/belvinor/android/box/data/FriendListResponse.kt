/*
 * Holds mutable friend and pending-friend lists, sets the capacity to five by default and extends
 * Response.
 */
package io.belvinor.android.box.data

import androidx.annotation.Keep

@Keep
class FriendListResponse(
    val friends: MutableList<User> = mutableListOf(),
    val pendingFriends: MutableList<User> = mutableListOf(),
    val friendCapacity: Int = 5
) : Response()
