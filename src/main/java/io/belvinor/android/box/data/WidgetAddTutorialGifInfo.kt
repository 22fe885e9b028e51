/*
 * Tutorial GIF strings for each device family plus a common one, each empty by default.
 */
package io.belvinor.android.box.data

import androidx.annotation.Keep

@Keep
class WidgetAddTutorialGifInfo(
    val miui: String = "",
    val huawei: String = "",
    val oppo: String = "",
    val vivo: String = "",
    val common: String = "",
)
