/*
 * Redeems a key and ref against the charging-animation redeem endpoint, downloads the returned
 * image or video, and saves the local path and window type with AppSettings. The request is built
 * by ApiClient and awaited through PermissionDialogHelper.awaitResponse. Every outcome, including
 * cancellation, calls storage.invoke() once before a toast is shown or the error is rethrown.
 */
package app.lorlaZa

import app.bootstrap.AppContextHolder
import app.client.ApiClient
import app.download.MediaDownloader
import app.push.core.ToastUtils
import app.widget4.AppSettings
import app.widget4.WidgetAction
import com.bradalor.birth.R
import app.data.store.PermissionDialogHelper
import io.belvinor.android.box.data.LorlaZaImportResponse
import kotlin.coroutines.cancellation.CancellationException

class LorlaZaRedeemer(
    private val key: String,
    private val ref: String,
    private val storage: WidgetAction,
) {
    suspend fun redeem() {
        // Any throwable is caught here; coroutine cancellation still closes the dialog and is rethrown.
        val result = runCatching {
            val listRequest = ApiClient.getListRequest("/v1/widgets/charging-animation/redeem", LorlaZaImportResponse::class)
            listRequest.addParam(key, "key")
            listRequest.addParam(ref, "ref")
            // A response of another type fails this cast inside runCatching, so it reaches the
            // onFailure branch the same way a network error does.
            PermissionDialogHelper.awaitResponse(listRequest.asFlow(), 4) as LorlaZaImportResponse
        }
        // Shared failure path: storage.invoke() runs first and then the import-failure toast, the
        // same order as on success.
        fun redeemFailure() {
            storage.invoke()
            ToastUtils.showToast(AppContextHolder.context.getString(R.string.text_import_fail))
        }
        result.fold(
            onSuccess = { redeemResult ->
                redeemResult.data?.let { data ->
                    val photoUrl = data.photoUrl
                    // A failed download becomes null instead of failing the whole redeem, so the
                    // video branch below can still be used.
                    val photoUrl2 = photoUrl?.let { url -> runCatching { MediaDownloader.downloadPicture(url) }.getOrNull() }
                    val video = data.video
                    val video2: String? = video?.let { videoData -> runCatching { MediaDownloader.downloadM4a(videoData.url) }.getOrNull() }

                    // The image wins when both downloads succeed. Both kinds store their local
                    // path under the same video_path key and are told apart only by the window
                    // type.
                    if (photoUrl2 != null) {
                        AppSettings.putSetting("key_charging_animation_video_path", photoUrl2)
                        AppSettings.putSetting("key_charging_animation_window_type", "window_type_image")
                    } else if (video2 != null) {
                        AppSettings.putSetting("key_charging_animation_video_path", video2)
                        AppSettings.putSetting("key_charging_animation_window_type", "window_type_video")
                    } else {
                        redeemFailure()
                        // Returning Unit rather than null keeps the ?: below from calling
                        // redeemFailure a second time.
                        return@let Unit
                    }
                    // Success is reported only when a setting was applied.
                    storage.invoke()
                    ToastUtils.showToast(AppContextHolder.context.getString(R.string.toast_apply_success))
                    Unit
                } ?: redeemFailure()
            },
            onFailure = { failureResult ->
                if (failureResult is CancellationException) {
                    storage.invoke()
                    throw failureResult
                }
                redeemFailure()
                Unit
            }
        )
    }
}
