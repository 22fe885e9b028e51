/*
 * Tutorial strings for each device family, with a separate miui13 entry; all are empty by default.
 */
package io.belvinor.android.box.data

import androidx.annotation.Keep

@Keep
class WidgetAddTutorialInfo(
    val miui13: String = "",
    val miui: String = "",
    val huawei: String = "",
    val oppo: String = "",
    val vivo: String = "",
    val common: String = "",
)
