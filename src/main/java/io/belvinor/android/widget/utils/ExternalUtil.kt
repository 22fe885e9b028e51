/*
 * Holds a replaceable image-loading hook. Until one is assigned, every load reports failure
 * through its callback at once.
 */
package io.belvinor.android.widget.utils

import android.widget.TextView
import io.belvinor.android.widget.slicetext.span.load.ImageLoadCallback

object ExternalUtil {

    /**
     * 加载外部图片
     */
    var imageLoader: (TextView, String, ImageLoadCallback) -> Unit = { _, _, callback -> callback.onFail() }
}
