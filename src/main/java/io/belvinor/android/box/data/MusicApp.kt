package io.belvinor.android.box.data

import androidx.annotation.Keep

/**
 * A music app from the config list (music_app) or the one bound to a headset, stored as JSON.
 */
@Keep
data class MusicApp(
    val name: String = "",          // App名称
    val packageName: String = "",   // 包名
)
