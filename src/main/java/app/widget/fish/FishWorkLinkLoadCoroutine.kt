/*
 * Copies the taxi and waimai entries of the fish_work_link config into the view model's link
 * states. runCatching swallows any failure in the request, the cast or the map lookups.
 */
package app.widget.fish

import app.client.ApiClient
import app.data.store.PermissionDialogHelper
import io.belvinor.android.box.data.Configs

suspend fun FishWorkViewModel.loadFishWorkLink(){
  runCatching {
    val keys = listOf("fish_work_link")
    val request = ApiClient.getRequestOf("https://config.example/api/configs/dynamicGet", Configs::class)
    request.addParam("YOUR_APP_ID", "appId")
    request.addParam(keys, "keys")
    (PermissionDialogHelper.awaitResponse(request.asFlow(), 1) as Configs)
      .data
      .fish_work_link
      .also {
        val taxi = it["taxi"]
        // A missing taxi entry or key overwrites the field with an empty string rather than
        // keeping the old value.
        linkPath.value=taxi?.get("path")?:""
        linkId.value=taxi?.get("id")?:""
        linkUrl.value=taxi?.get("url")?:""
        val waimai = it["waimai"]
        val url = waimai?.get("url")?:""
        // Only replace the price history link with a non-empty, different one
        if (url.isNotEmpty() && url != priceHistoryUrl.value) {
          priceHistoryUrl.value = url
        }
        // Waimai path and id are overwritten the same way, unlike priceHistoryUrl above.
        waimaiPath.value=waimai?.get("path")?:""
        waimaiId.value=waimai?.get("id")?:""
      }
  }
}
