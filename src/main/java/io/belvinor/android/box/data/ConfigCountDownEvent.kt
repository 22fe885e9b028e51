/*
 * Describes one preset countdown event as five required strings; with no defaults, every field
 * must be supplied.
 */
package io.belvinor.android.box.data

import androidx.annotation.Keep

@Keep
class ConfigCountDownEvent(
    val title: String,              // 标题
    val iconRes: String,            // 图标名
    val eventDate: String,          // 日期
    val countMode: String,          // 计数模式
    val repeatMode: String          // 重复模式
)
