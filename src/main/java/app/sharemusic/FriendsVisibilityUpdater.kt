/*
 * Sends the ids of the given friends to the updateFriendsVisibility endpoint. Only when the server
 * reports success does it replace the view model's friendsFlow with that same list. runCatching
 * catches any error, so a failed call leaves friendsFlow as it was.
 */
package app.sharemusic

import app.client.ApiClient
import io.belvinor.android.box.data.SuccessResponse
import io.belvinor.android.box.data.User
import app.data.store.PermissionDialogHelper

internal suspend fun updateFriendsVisibility(visibleFriends: ArrayList<User>, viewModel: ShareMusicViewModel) {
    runCatching {
        val requestBody = visibleFriends.map { friend -> friend.id }
        val request = ApiClient.getListRequest("/v1/widgets/share-music/updateFriendsVisibility", SuccessResponse::class)
        // The friends' ids are attached as one list under the parameter name ids.
        request.addParam(requestBody, "ids")
        val response =
            PermissionDialogHelper.awaitResponse(
                request.asFlow(),
                2,
            ) as SuccessResponse?

        if (response?.success == true) {
            // Compare-and-set loop until the new list is stored.
            do {
                val currentState = viewModel.friendsFlow.value
                val newState = visibleFriends
            } while (!viewModel.friendsFlow.compareAndSet(currentState, newState))
        }
    }
}
