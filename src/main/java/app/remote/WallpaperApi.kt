/*
 * Deletes one wallpaper by id and returns the request's flow.
 */
package app.remote

import app.client.ApiClient
import io.belvinor.android.box.data.SuccessResponse

object WallpaperApi {

    fun delete(id : String) =
        ApiClient.getListRequest("/v1/wallpaper/delete/$id", SuccessResponse::class).asFlow()
}
