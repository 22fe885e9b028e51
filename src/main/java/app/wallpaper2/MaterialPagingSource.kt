/*
 * Pages wallpaper items keyed by a load-more string, forward only, since every previous key is
 * null. A null key returns the locally stored list with a stored next key; later keys query the
 * featured feed when the category is empty and the category list otherwise. The server's
 * loadMoreKey becomes the next key, and a null one ends paging.
 */
package app.wallpaper2

import androidx.paging.PagingSource
import androidx.paging.PagingState
import app.client.ApiClient
import app.data.store.PermissionDialogHelper
import app.widget4.AppSettings
import app.widget4.JsonUtils
import io.belvinor.android.box.data.MaterialData
import io.belvinor.android.box.data.MaterialResponse
import io.belvinor.android.box.data.MaterialTypeResponse

class MaterialPagingSource(
    private val category: String
) :
    PagingSource<String, Any>() {

    /**
     * Read once per instance; a refresh builds a new source and so rereads it.
     */
    private val cachedMaterials =
        JsonUtils.fromJsonList(
            MaterialData::class.java,
            AppSettings.get(
                "[]",
                "key_wallpaper_detail_data_flow"
            )
        )

    /**
     * The setting name embeds the category, so each category resumes from its own stored key.
     */
    private val firstLoadMoreKey =
        if (category.isEmpty()) {
            AppSettings.get("", "key_recommend_material_load_more_key")
        } else {
            AppSettings.get(
                "",
                "key_wallpaper_load_more_key_with_$category"
            )
        }

    /**
     * True stops Paging from failing when a next key equals the key just loaded.
     */
    override val keyReuseSupported: Boolean
        get() = true

    /**
     * Null makes every refresh restart from the stored first page.
     */
    override fun getRefreshKey(state: PagingState<String, Any>): String? {
        return null
    }

    override suspend fun load(params: LoadParams<String>): LoadResult<String, Any> {
        return try {
            // Without a key the first page is served from the locally stored feed
            val key = params.key ?: return LoadResult.Page(cachedMaterials, null, firstLoadMoreKey)
            if (category.isEmpty()) {
                val response: MaterialResponse =
                    PermissionDialogHelper.awaitResponse(ApiClient.getRequestOf(
                        "/v1/square/featured", MaterialResponse::class
                    ).addParam(key, "loadMoreKey").addParam(10, "limit").asFlow(), 1) as MaterialResponse
                // Non-wallpaper entries are dropped, so a page can hold fewer than 10 items, or
                // none, while paging continues.
                val filteredList = response.data.filter { newItem ->
                    val type = newItem.itemType
                    type == "wallpaper"
                }
                val data = filteredList.map { it.item }
                LoadResult.Page(data, null, response.loadMoreKey)
            } else {
                val response: MaterialTypeResponse? =
                    PermissionDialogHelper.awaitResponse(ApiClient.getRequestOf(
                        "/v1/wallpaper/list", MaterialTypeResponse::class
                    ).addParam(category, "category")
                        .addParam(key, "loadMoreKey").asFlow(), 1) as MaterialTypeResponse?
                LoadResult.Page(response?.data ?: emptyList(), null, response?.loadMoreKey)
            }
        } catch (e: Throwable) {
            LoadResult.Error(e)
        }
    }


}
