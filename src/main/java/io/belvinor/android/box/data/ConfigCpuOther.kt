/*
 * Holds one CPU-name rule that pairs old and new names with phone names; onlyPhoneNames defaults
 * to true.
 */
package io.belvinor.android.box.data

import androidx.annotation.Keep

@Keep
class ConfigCpuOther(
    val onlyPhoneNames: Boolean = true,     // 是否只使用机型名称
    val cpuName: String = "",               // 旧CPU名称
    val phoneNames: List<String> = emptyList(),   // 手机名称列表
    val newCpuName: String = ""             // 新CPU名称
)
