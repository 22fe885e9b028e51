/*
 * One listed app entry, in which every string field defaults to empty when it is absent.
 */
package io.belvinor.android.box.data

import androidx.annotation.Keep

@Keep
data class SettingMoreAppData(
    val title: String = "",
    val content: String = "",
    val icon: String = "",
    val link: String = "",
    val xiaomiLink: String = ""
)
