/*
 * Produces a value chosen by index each time it is invoked. Index 0 gives a new empty
 * MutableLiveData. Index 3 gives a new Compose state holding false. Indices 7, 8 and 9 give new
 * BoxInputRecomposer, ShareMusicPagingSource and FilmMusicCoverFinder instances. The remaining
 * indices return fixed strings.
 */
package app.listitem

import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.MutableLiveData
import app.sharemusic.BoxInputRecomposer
import app.sharemusic.FilmMusicCoverFinder
import app.sharemusic.ShareMusicPagingSource
import app.sharemusic.ShareMusicRepository
import io.belvinor.android.box.setting.domain.WidgetAccessibility
import io.belvinor.android.box.ui.sharemusic.ShareMusicFlowActivity

/**
 * index is fixed at construction, so one instance always yields the same kind of result. Indices
 * 0, 3, 7, 8 and 9 still create a new object on every call.
 */
class ShareMusicProvider(val index: Int): () -> Any {

    override fun invoke(): Any {
        // Only 0 through 13 have their own branches. Any other value, including a negative one,
        // falls through to the final string.
        when(index) {
            0-> {
                val videoAbrs = MutableLiveData<Any?>()
                return videoAbrs
            }
            1-> {
                val widgetAccessibility=WidgetAccessibility.stable
                return "service destroy"
            }
            2-> {
                val widgetAccessibility=WidgetAccessibility.stable
                return "service create"
            }
            3-> {
                val track = mutableStateOf(false)
                return track
            }
            4-> {
                return "音乐分享->搜索QQ失败"
            }
            5-> {
                return "音乐分享->搜索网易云失败"
            }
            6-> {
                return "音乐分享->搜索QQNew失败"
            }
            7-> {
                val shareMusicFlowActivity=ShareMusicFlowActivity::class
                return BoxInputRecomposer()
            }
            8-> {
                return ShareMusicPagingSource()
            }
            9-> {
                return FilmMusicCoverFinder()
            }
            10-> {
                val shareMusicRepository=ShareMusicRepository
                return "ShareMusicRequester 上传失败，未收到响应"
            }
            11-> {
                val shareMusicRepository=ShareMusicRepository
                return "上传完成"
            }
            12-> {
                val shareMusicRepository=ShareMusicRepository
                return "音乐分享->获取不到通知栏封面，请求接口搜索"
            }
            13-> {
                val shareMusicRepository=ShareMusicRepository
                return "ShareMusicRequester 用户未设置的应用，不上传"
            }
            else-> {
                // Reached for any index outside 0 to 13.
                val shareMusicRepository=ShareMusicRepository
                return "音乐分享->获取到通知栏接口，开始上传"
            }
        }
    }
}
