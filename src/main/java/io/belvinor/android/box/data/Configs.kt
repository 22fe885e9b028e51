/*
 * Wraps a response code string and its ConfigData, both defaulting to empty values.
 */
package io.belvinor.android.box.data

import androidx.annotation.Keep

@Keep
class Configs(
    val code: String = "",
    val data: ConfigData = ConfigData()
)
