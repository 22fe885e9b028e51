/*
 * Wraps a theme detail payload; success defaults to null when not supplied.
 */
package io.belvinor.android.box.data

import androidx.annotation.Keep

@Keep
class DesktopThemeDetailResponse(
        val data: DesktopThemeDetailData,
        val success: Boolean? = null
)
