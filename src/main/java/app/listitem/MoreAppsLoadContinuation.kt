/*
 * Asks the dynamic config endpoint for the moreApps key and posts the returned list to
 * moreAppsLiveData.
 */
package app.listitem

import app.client.ApiClient
import app.data.store.PermissionDialogHelper
import app.log.Logger
import io.belvinor.android.box.data.Configs

suspend fun MoreAppsViewModel.loadMoreApps() {
    val moreAppsGP = runCatching {
        (PermissionDialogHelper.awaitResponse(ApiClient.getListRequest("https://service.example/api/configs/dynamicGet", Configs::class).apply {
            addParam("YOUR_APP_ID", "appId")
            addParam(listOf("moreApps"), "keys")
        }.asFlow(), 1) as Configs)
            .data.moreApps
    }
    // A failed request or cast is caught, so the live data keeps its old value.
    moreAppsGP.onSuccess { apps ->
        moreAppsLiveData.value = apps
    }
    Logger.log(null) { moreAppsGP.toString() }
}
