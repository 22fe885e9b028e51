package app.ui.distance

import app.client.ApiClient
import app.network.await
import io.belvinor.android.box.data.ShareFriendsResponse
import kotlinx.coroutines.flow.update

class ShareFriendsLoadCoroutine(private val viewModel: ShareFriendsViewModel) {
    suspend operator fun invoke() {
        // runCatching swallows any failure, including a failed request, so every flow keeps its
        // previous value.
        runCatching {
            val response = ApiClient.get<ShareFriendsResponse>("/v1/widgets/share-music/friends").call().await(1)
            viewModel.friendsFlow.update {
                response.data.orEmpty()
            }
            viewModel.isSubmittingFlow.update {
                response.hasNewFriendsRequest == true
            }
            // Visible friend ids replace the selection only after loading is false; before that,
            // the constructor's ids stay.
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
