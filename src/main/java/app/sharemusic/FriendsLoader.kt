/*
 * Fetches the share-music friends list and stores only the entries whose canVisible is true into
 * friendsFlow. runCatching swallows any failure, which leaves the flow unchanged.
 */
package app.sharemusic

import app.client.ApiClient
import io.belvinor.android.box.data.ShareFriendsResponse
import app.data.store.PermissionDialogHelper

internal suspend fun loadFriends(viewModelRef: ShareMusicViewModel) {
    runCatching {
        val friendsResponse =
            PermissionDialogHelper.awaitResponse(
                ApiClient.getRequestOf("/v1/widgets/share-music/friends", ShareFriendsResponse::class).asFlow(),
                2,
            ) as ShareFriendsResponse?

        // Keep only friends that are allowed to see the shared music.
        do {
            val oldFriends = viewModelRef.friendsFlow.value
            // A null response or null data stores an empty list rather than skipping the write.
            val newFriends = friendsResponse?.data?.filter { friend -> friend.canVisible == true } ?: emptyList()
        } while (!viewModelRef.friendsFlow.compareAndSet(oldFriends, newFriends))
    }
}
