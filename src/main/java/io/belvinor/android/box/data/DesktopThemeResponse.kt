/*
 * Holds a nullable list of theme materials plus an optional loadMoreKey.
 */
package io.belvinor.android.box.data

import androidx.annotation.Keep

@Keep
data class DesktopThemeResponse(val data: List<MaterialData>?, val loadMoreKey: String? = null)
