/*
 * Fetches the friends list once and copies the response into ShareFriendsViewModel's flows: the
 * friends, the new-request flag and, only in one case, the selected ids.
 */
package app.ui.distance

import app.client.ApiClient
import app.data.store.PermissionDialogHelper
import io.belvinor.android.box.data.ShareFriendsResponse
import kotlinx.coroutines.flow.update

class ShareFriendsLoadCoroutine(private val viewModel: ShareFriendsViewModel) {
    suspend operator fun invoke() {
        // A failure in the request or the cast is swallowed before any flow changes.
        runCatching {
            val response = PermissionDialogHelper.awaitResponse(ApiClient.getRequestOf("/v1/widgets/share-music/friends", ShareFriendsResponse::class).asFlow(), 1) as ShareFriendsResponse
            viewModel.friendsFlow.update {
                response.data.orEmpty()
            }
            viewModel.isSubmittingFlow.update {
                response.hasNewFriendsRequest == true
            }
            // The selection is replaced only while isLoadingState is false. Friends whose
            // canVisible is null or false are dropped, and null data gives an empty list.
            if (!viewModel.isLoadingState.value) {
                viewModel.userIdsFlow.update {
                    response.data?.filter {
                        it.canVisible == true
                    }?.map {
                        it.id
                    }.orEmpty()
                }
            }
        }
    }
}
