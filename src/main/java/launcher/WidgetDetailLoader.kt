package launcher

import android.content.Context
import app.bundle.BaseHelper
import app.client.ApiClient
import io.belvinor.android.box.data.MaterialData
import io.belvinor.android.box.data.MaterialTypeResponse
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.rx2.awaitFirst
import kotlinx.coroutines.withContext

/**
 * Opens the wallpaper detail page for a wallpaper id (the "wallpaperDetail" deep link). The
 * server has no by-id route, so the wallpaper list of all categories (/v1/wallpaper/list, as the
 * wallpaper pager reads it) is paged through until the id turns up; the detail page then opens on
 * it with the wallpapers loaded so far from it onward. An unknown id opens nothing.
 */
object WidgetDetailLoader {

    suspend fun open(context: Context, id: String) {
        val loaded = mutableListOf<MaterialData>()
        var key: String? = null
        while (true) {
            val response = withContext(Dispatchers.IO) {
                val request = ApiClient.getRequestOf("/v1/wallpaper/list", MaterialTypeResponse::class)
                // the first page is asked for without a key
                key?.let { request.addParam(it, "loadMoreKey") }
                request.asFlow().awaitFirst()
            }
            val page = response.data.orEmpty()
            loaded.addAll(page)
            if (page.any { it.id == id }) break
            key = response.loadMoreKey
            if (key.isNullOrEmpty() || page.isEmpty()) return
        }
        BaseHelper.openWallpaperDetailFromData(context, id, loaded)
    }
}
