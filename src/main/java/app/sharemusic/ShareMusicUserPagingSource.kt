/*
 * Loads one user's shared songs for a personal page and regroups them into display items: a header
 * item for each date label, followed by rows of at most three songs. The last date label and any
 * songs held back from the previous page are kept on the instance, so each page continues the
 * grouping where the last one stopped. The login check matches the shared list source. A
 * NO_PERMISSION code becomes NoPermissionException, and any other failure becomes
 * LoadResult.Error.
 */
package app.sharemusic

import androidx.paging.PagingSource
import androidx.paging.PagingState
import app.bootstrap.AppContextHolder
import app.client.ApiClient
import app.errors.NoPermissionException
import app.push.core.JsonParser
import app.net.awaitResponse
import common.Prefs
import app.user.UserManager
import app.util7.AppHelper
import app.util.date.DateUtils
import com.bradalor.birth.R
import io.belvinor.android.box.data.ShareMusicListResponse
import io.belvinor.android.box.data.User

/**
 * 分享音乐个人页数据源
 */
class ShareMusicUserPagingSource(
    private val targetUserId: String
) : PagingSource<String, ShareMusicPersonalItem>() {

    /**
     * Label of the last song placed, carried across loads. Empty means nothing has been grouped
     * yet on this instance.
     */
    private var lastDateLabel: String = ""

    /**
     * Songs from a trailing row of one or two that was held back from the previous page. The first
     * song of the next page empties it again.
     */
    private val pendingItems = mutableListOf<ShareMusicPersonalContentData>()

    override val keyReuseSupported: Boolean = true

    override fun getRefreshKey(state: PagingState<String, ShareMusicPersonalItem>): String? {
        return null
    }

    override suspend fun load(params: LoadParams<String>): LoadResult<String, ShareMusicPersonalItem> {
        return runCatching {
            UserManager.getInstance()
            // 已登录且持有 token 时才可请求
            var isLogin = false
            if (Prefs.get(false, "key_user_wechat_is_login")) {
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
            request.addParam(targetUserId, "targetUserId")
            val res = request.asFlow().awaitResponse<ShareMusicListResponse>()
            // This is checked before the data is read, so a refused request yields this error
            // instead of a page.
            if (res.code == "NO_PERMISSION") {
                return LoadResult.Error(NoPermissionException())
            }
            // 将接口单条数据按日期分组为行
            val itemList = mutableListOf<ShareMusicPersonalItem>()
            res.data!!.forEachIndexed { index, shareMusicData ->
                val utcStr = shareMusicData.createdAt ?: ""
                val utcMillis = DateUtils.parseUtcMillis(utcStr)
                val isToday = DateUtils.isSameLocalDay(utcStr)
                val dateStr = when {
                    isToday -> AppContextHolder.context.getString(R.string.share_music_label_today)
                    DateUtils.isYesterday(utcStr) -> AppContextHolder.context.getString(R.string.share_music_label_yesterday)
                    // 格式化日期后去掉前两个字符
                    else -> DateUtils.formatDate(10, utcMillis).substring(2)
                }
                // 是否与上一条的日期相同
                val isSame = lastDateLabel == dateStr
                // Kept because the label is overwritten below, while carried-over songs must stay
                // under the old date.
                val previousDate = lastDateLabel
                if (!isSame) {
                    lastDateLabel = dateStr
                }
                // 同一天且上一行未满（或尚无行）的情形
                val previousNotFull =
                    isSame && (itemList.isEmpty() || itemList.last().data.size < 3)
                // 先要满足换行条件
                if (!previousNotFull) {
                    // A new date starts with a header item that never receives songs, then an
                    // empty row to hold them.
                    if (!isSame) {
                        // 日期与对应第一行需拆开
                        itemList.add(
                            ShareMusicPersonalItem(
                                true, dateStr, arrayListOf()
                            )
                        )
                        // 新起一行
                        itemList.add(
                            ShareMusicPersonalItem(
                                false, dateStr, arrayListOf()
                            )
                        )
                    } else {
                        // 新起一行
                        itemList.add(
                            ShareMusicPersonalItem(
                                false, dateStr, arrayListOf()
                            )
                        )
                    }
                }
                // 需要处理上页剩余少于 3 个歌曲的情形
                if (pendingItems.isNotEmpty()) {
                    // Carried-over songs open a new row; the current song joins them only on the
                    // same date, otherwise they keep their own row ahead of the new date header.
                    if (isSame) {
                        // When the held-back songs share this date, they fill a fresh row and the
                        // current song joins it. For example, two carried songs plus this one make
                        // a full row of three.
                        itemList.add(
                            ShareMusicPersonalItem(
                                false, dateStr, arrayListOf()
                            )
                        )
                        itemList.last().data.addAll(pendingItems)
                    } else {
                        // When the date differs, the held-back songs go at index 0, ahead of the
                        // new header, and keep the old date label. The current song goes into the
                        // new date's row.
                        itemList.add(
                            0,
                            ShareMusicPersonalItem(
                                false, previousDate, arrayListOf()
                            )
                        )
                        itemList.first().data.addAll(pendingItems)
                    }
                    // Emptied here so the carried songs are placed only once.
                    pendingItems.clear()
                } else if (itemList.isEmpty() || itemList.last().data.size >= 3) {
                    // This fires only while itemList is still empty, that is, when the page's
                    // first song has the previous page's label and nothing is pending.
                    itemList.add(
                        ShareMusicPersonalItem(
                            false, dateStr, arrayListOf()
                        )
                    )
                }
                // 添加歌曲项
                itemList.last().data.add(
                    ShareMusicPersonalContentData(
                        song = shareMusicData.song ?: "",
                        cover = shareMusicData.cover?.picUrl ?: "",
                        artist = shareMusicData.artist ?: "",
                        createdAt = shareMusicData.createdAt ?: ""
                    )
                )
                // 每页最后一条的处理
                if (index == res.data!!.size - 1) {
                    // On the page's last song, a row of one or two is held back when more pages
                    // follow, so the next page can fill it up to three. A full row, or any row on
                    // the final page, is kept as is.
                    val itemSize = itemList.last().data.size
                    // 满足条件时预拷贝留给下一页
                    if (itemSize in 1 until 3 && res.loadMoreKey != null) {
                        pendingItems.clear()
                        // Copied before the row is removed, because the row's own list goes with
                        // it.
                        pendingItems.addAll(itemList.last().data as List<ShareMusicPersonalContentData>)
                        itemList.removeLast()
                    }
                }
            }
            // prevKey is the key this page was requested with, null on the first page.
            LoadResult.Page(
                data = itemList, nextKey = res.loadMoreKey, prevKey = loadMoreKey
            )
        }.getOrElse {
            LoadResult.Error(it)
        }
    }
}
