/*
 * Suspend block that loads aggregate recommendations for the owner's last keyword and feeds the
 * result into the owner's state holders. It sets the loading flag, builds and awaits one request,
 * then emits the response's data, its widgets and its non-null materials in that order. Any
 * failure is logged, and the loading flag is cleared on every exit path.
 */
package app.ui.material

import app.client.ApiClient
import app.ui.components.GuideType as SharedLambda
import app.data.store.PermissionDialogHelper
import app.prefs2.AppUtils
import io.belvinor.android.box.data.AggRecommendResponse
import kotlinx.coroutines.CoroutineScope

internal class AggRecommendFetchCoroutine(private val owner: LandingViewModel) :
    suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        owner.loadingState.value = true
        try {
            val request = ApiClient.getRequestOf(
                url = "/v1/agg-recommend/get",
                AggRecommendResponse::class
            ).also {
                it.addParam(owner.lastKeyword, "id")
            }
            // A response of another type fails this cast, and the exception is handled by the
            // catch below like any request failure.
            val response = PermissionDialogHelper.awaitResponse(request.asFlow(), 1) as AggRecommendResponse
            owner.keywordState.emit(response.data)
            owner.detailState.emit(response.data.widgets)
            // Null entries in materials are dropped before emitting, so the list state never holds
            // nulls.
            owner.listState.emit(response.data.materials.filterNotNull())
        } catch (e: Throwable) {
            AppUtils.logError(1, e, SharedLambda(21))
        } finally {
            // Done in finally so the flag is reset after success, failure or cancellation alike.
            owner.loadingState.value = false
        }
    }
}
