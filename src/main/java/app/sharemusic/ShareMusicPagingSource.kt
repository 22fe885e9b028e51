/*
 * Loads pages of shared-music entries for the paging library, keyed by the server's string
 * loadMoreKey. Each load first checks the login state from preferences and the stored token. It
 * then requests ten items and turns two server codes into specific exceptions. Any thrown error
 * becomes LoadResult.Error.
 */
package app.sharemusic

import androidx.paging.PagingSource
import androidx.paging.PagingState
import app.client.ApiClient
import app.push.core.JsonParser
import app.net.awaitResponse
import common.Prefs
import app.user.UserManager
import app.util7.AppHelper
import io.belvinor.android.box.data.ShareMusicData
import io.belvinor.android.box.data.ShareMusicListResponse
import io.belvinor.android.box.data.User

/**
 * 分享音乐分页数据源
 */
class ShareMusicPagingSource : PagingSource<String, ShareMusicData>() {

    override val keyReuseSupported: Boolean = true

    /**
     * Returning null means every refresh starts from the first page, with no key.
     */
    override fun getRefreshKey(state: PagingState<String, ShareMusicData>): String? {
        return null
    }

    override suspend fun load(params: LoadParams<String>): LoadResult<String, ShareMusicData> {
        return runCatching {
            UserManager.getInstance()
            // 已登录且持有 token 时才可请求
            var isLogin = false
            // The user counts as logged in only if this flag is set, a user can be found and the
            // token is not empty.
            if (Prefs.get(false, "key_user_wechat_is_login")) {
                // The cached user is preferred, and the stored JSON is parsed only as a fallback.
                // A parse failure yields null, which counts as not logged in.
                val user = AppHelper.currentUser ?: runCatching {
                    val userJson: String = Prefs.get("", "key_user_data")
                    JsonParser.getInstance().fromJson(User::class.java, userJson)
                }.getOrNull()
                isLogin = user != null && ApiClient.getCredentials().token.isNotEmpty()
            }
            if (!isLogin) {
                throw IllegalAccessException("Not Login")
            }
            val loadMoreKey = params.key
            val request = ApiClient.get("/v1/widgets/share-music/list", ShareMusicListResponse::class)
            request.addParam(10, "limit")
            request.addParam(loadMoreKey, "loadMoreKey")
            val res = request.asFlow().awaitResponse<ShareMusicListResponse>()
            // These codes end the load with a dedicated error before the data is read.
            when (res.code) {
                "NO_MUSICS" -> return LoadResult.Error(ShareFlowException())
                "NO_FRIENDS" -> return LoadResult.Error(FlowStateException())
            }
            // prevKey is the key this page was requested with, null on the first page. A null
            // loadMoreKey from the server means no further page.
            LoadResult.Page(
                data = res.data!!,
                nextKey = res.loadMoreKey,
                prevKey = loadMoreKey
            )
        }.getOrElse {
            // This also covers the IllegalAccessException thrown above when not logged in.
            LoadResult.Error(it)
        }
    }
}
