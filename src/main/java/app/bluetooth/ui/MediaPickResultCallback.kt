/*
 * Passes the first picked media's real path to the callback, through the picture cache in mode 0,
 * and forwards RxJava values to the same callback unchanged.
 */
package app.bluetooth.ui

import app.analytics.WidgetUtils
import app.widget4.MediaStorage
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.interfaces.OnResultCallbackListener
import java.util.ArrayList

/**
 * 媒体选择结果回调
 *
 * 供PictureSelector的结果回调使用，根据 [mode] 处理不同类型的媒体选择结果。
 * 同时实现选取结果回调接口与 accept 回调接口，
 * accept 收到的值直接交给 [callback]。
 *
 * @param callback 业务层回调，接收处理后的媒体路径
 * @param mode 处理模式类型
 */
class MediaPickResultCallback(
    private val callback: (Any?) -> Any?,
    private val mode: Int
) : OnResultCallbackListener<LocalMedia>,
    io.reactivex.functions.Consumer<Any?> {

    override fun accept(value: Any?) {
        callback.invoke(value)
    }

    /**
     * Cancelling the picker leaves the callback uncalled.
     */
    override fun onCancel() {
    }

    override fun onResult(result: ArrayList<LocalMedia>?) {
        when (mode) {
            0 -> {
                // A null or empty result yields an empty path; the callback and the success event
                // fire only when the cached path is non-empty.
                val path = result?.firstOrNull()?.realPath ?: ""
                val cachedPath = MediaStorage.getCachedPicturePath(path)
                if (cachedPath.length > 0) {
                    this.callback(cachedPath)
                    WidgetUtils.trackEvent("select_gif_success")
                }
            }

            else -> {
                val path = result?.firstOrNull()?.realPath ?: ""
                // Other modes skip the cache and ignore an empty or missing path.
                if (path.length > 0) {
                    this.callback(path)
                }
            }
        }
    }
}
